/*
 * Stores browsing footprints in the footprint table through DbOpenHelper, one row per item and
 * type, and reads them back newest first. Saves, reads and closeDB all take the manager's lock, so
 * they never interleave.
 */
package com.obrato.laoqiaotou.chatui.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.utils.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing footprints kept on the device, one list per type ("service" or "serviceprovider"),
 * newest first; opening the same item again moves it to the top.
 */
public class DemoDBManager {
    /**
     * Built when the class loads; getInstance only makes a new one after closeDB has cleared this
     * field.
     */
    static private DemoDBManager dbMgr = new DemoDBManager();
    private DbOpenHelper dbHelper;

    private DemoDBManager() {
        dbHelper = DbOpenHelper.getInstance(BaseApplication.getInstance().getApplicationContext());
    }

    public synchronized static DemoDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DemoDBManager();
        }
        return dbMgr;
    }

    //保存浏览足迹
    public synchronized void saveServiceProvider(FootprintModel model, String type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // When the id is null nothing is deleted, so such items add a new row every time.
            if (model.getId() != null) {
                db.delete("footprint", "type = ? AND fid = ?", new String[]{type, model.getId()});
            }
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("fid", model.getId());
            values.put("pic", model.getPic());
            values.put("name", model.getName());
            db.insert("footprint", null, values);
        }
    }

    //读取浏览足迹，最新的在前
    synchronized public List<FootprintModel> getServiceProvider(String type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null if the database is not open, while an open database with no matching rows
        // gives an empty list; callers must handle both.
        List<FootprintModel> models = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select fid, pic, name from footprint where type = ? order by id desc", new String[]{type});
            models = new ArrayList<FootprintModel>();
            while (cursor.moveToNext()) {
                // Columns come back as fid, pic, name, which is the order the select lists them
                // and the order FootprintModel's constructor takes them.
                models.add(new FootprintModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        return models;
    }

    synchronized public void closeDB() {
        if (dbHelper != null) {
            dbHelper.closeDB();
        }
        // Clearing the singleton makes the next getInstance open a fresh DbOpenHelper.
        dbMgr = null;
    }
}
