package com.obrato.laoqiaotou.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrato.laoqiaotou.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DemoDBManager {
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
    
    public synchronized void saveContactList(String contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("recorde_name", contactList);
            db.insert("recorde", null, values);
        }
    }

    public synchronized void deleteContact() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("recorde", null, null);
        }
    }

    synchronized public List<String> getContactList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> users = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from recorde", null);
            users = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("recorde_name"));
                users.add(username);
            }
            cursor.close();
        }

        return users;
    }
    
    
    synchronized public void closeDB(){
        if(dbHelper != null){
            dbHelper.closeDB();
        }
        dbMgr = null;
    }
}
