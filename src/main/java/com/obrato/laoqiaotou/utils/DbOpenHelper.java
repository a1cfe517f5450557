/*
 * Gives the app one shared SQLite helper: getInstance creates it lazily from the application
 * context, and onCreate builds both tables when the database file is first created. closeDB closes
 * the connection and clears the shared instance, so the next getInstance builds a fresh helper.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: search history (recorde) and browsing footprints (footprint).
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "laoqiaotou.db";
    private static DbOpenHelper instance;

    //搜索历史
    private static final String RECORDE_TABLE_CREATE = "CREATE TABLE recorde ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "recorde_name TEXT);";

    //浏览足迹：type 为 "service" 或 "serviceprovider"
    private static final String FOOTPRINT_TABLE_CREATE = "CREATE TABLE footprint ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "type TEXT, "
            + "fid TEXT, "
            + "pic TEXT, "
            + "name TEXT);";

    private DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public synchronized static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context stops the helper from holding the Activity that
            // first asked for it.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RECORDE_TABLE_CREATE);
        db.execSQL(FOOTPRINT_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public synchronized void closeDB() {
        close();
        // The field is cleared only while it still points at this helper, so closing an old helper
        // never drops a newer one.
        synchronized (DbOpenHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
