/*
 * Keeps a search history in the "recorde" table, with one row per saved string in column
 * "recorde_name". Access goes through a process-wide singleton built on DbOpenHelper with the
 * application context. Each method synchronizes on the instance. closeDB closes the helper and
 * clears the singleton, so the next getInstance call builds a new manager.
 */
package com.obrato.laoqiaotou.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrato.laoqiaotou.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DemoDBManager {
    /**
     * Created eagerly when the class loads, so BaseApplication.getInstance() must already return
     * the application by then.
     */
    static private DemoDBManager dbMgr = new DemoDBManager();
    private DbOpenHelper dbHelper;

    private DemoDBManager(){
        dbHelper = DbOpenHelper.getInstance(BaseApplication.getInstance().getApplicationContext());
    }

    public synchronized static DemoDBManager getInstance() {
        if(dbMgr==null){
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }
    
    public synchronized void saveSearchRecord(String record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // If the database is not open, the record is dropped silently.
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("recorde_name", record);
            // No uniqueness check: saving the same string twice stores two rows.
            db.insert("recorde", null, values);
        }
    }

    public synchronized void deleteSearchRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // A null where-clause deletes every row in the table.
            db.delete("recorde", null, null);
        }
    }

    synchronized public List<String> getSearchRecords() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns null when the database is not open and an empty list when the table has no rows.
        List<String> records = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from recorde", null);
            records = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String record = cursor.getString(cursor.getColumnIndex("recorde_name"));
                records.add(record);
            }
            cursor.close();
        }

        return records;
    }
    
    
    synchronized public void closeDB(){
        if(dbHelper != null){
            dbHelper.closeDB();
        }
        // Clearing the static makes getInstance create a new manager and helper on its next call.
        dbMgr = null;
    }
}
