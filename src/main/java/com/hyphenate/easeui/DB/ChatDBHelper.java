/*
 * Keeps one SQLite table of chat entries, each holding an id, a name, a last message, a time, a
 * type and an image url. insertOrUpdateItem writes an entry: it looks the id up first, then
 * updates the existing row or inserts a new one. getChat reads one entry back into a ChatModel.
 * Both methods are synchronized on the helper instance, and each call opens the database and
 * closes it before returning.
 */
package com.hyphenate.easeui.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.DB.ChatProvdier.ChatColumns;

public class ChatDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "hallchat";
    // Database version
    private static final int DATABASE_VERSION = 1;
    // table
    private static final String TBL_CHAT = "hallchat";

    public static final String pic = null;

    public static String getPic() {
        return pic;
    }

    public ChatDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The id column has no primary key or unique constraint. Rows stay one per id only because
        // insertOrUpdateItem checks for the id before it inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TBL_CHAT + " ("
                + ChatColumns.ID + " INTEGER ,"
                + ChatColumns.NAME + " VARCHAR(50),"
                + ChatColumns.CONTENT + " VARCHAR(100)," // 最后一条消息
                + ChatColumns.TIME + " VARCHAR(50)," // 时间
                + ChatColumns.TYPE + " VARCHAR(10),"
                + ChatColumns.URL + " VARCHAR(100)" // 图片路径
                + ");");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops every stored chat row and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_CHAT + ";");
        onCreate(db);
    }

    public synchronized ChatModel getChat(String id) {

        // When no row matches, the caller gets this blank ChatModel rather than null.
        ChatModel chat = new ChatModel();
        SQLiteDatabase db = this.getReadableDatabase();
        String where = ChatProvdier.ChatColumns.ID
                + " = ? "; // 查询条件
        try {
            String[] arg = {id};
            Cursor cursor = db.query(TBL_CHAT, null, where, arg, null, null,
                    null);
            if (cursor != null) {
                // If several rows share the id, each one overwrites the model, so the last row
                // read is returned; the TYPE and TIME columns are never read.
                while (cursor.moveToNext()) {
                    chat = new ChatModel();
                    // The id column fills the model's mobile field, and the content column further
                    // down fills its from field.
                    chat.setMobile(cursor.getString(cursor
                            .getColumnIndex(ChatProvdier.ChatColumns.ID)));
                    chat.setNick(cursor.getString(cursor
                            .getColumnIndex(ChatProvdier.ChatColumns.NAME)));
                    chat.setPic(cursor.getString(cursor
                            .getColumnIndex(ChatProvdier.ChatColumns.URL)));
                    chat.setFrom(cursor.getString(cursor
                            .getColumnIndex(ChatProvdier.ChatColumns.CONTENT)));
                }
                cursor.close();
            }
        } finally {
            db.close();
        }
        return chat;
    }

    /**
     * 通过id更新记录，如无记录则插入记录
     *
     * @return 插入时的行号，更新或失败时为 -1
     */
    public synchronized long insertOrUpdateItem(String id, String loginName, String type, String pic_url, String content, String time) {
        String where = ChatProvdier.ChatColumns.ID
                + " = ? "; // 查询条件
        SQLiteDatabase db = this.getWritableDatabase(); // 可读可写
        Cursor cursor = null;
        long code = -1;
        try {
            ContentValues initialValues = new ContentValues();
            String[] arg = {"" + id};
            cursor = db
                    .query(TBL_CHAT, null, where, arg, null, null, null);
            initialValues.put(ChatColumns.ID, id);
            initialValues.put(ChatColumns.NAME, loginName);
            initialValues.put(ChatColumns.TYPE, type);
            initialValues.put(ChatColumns.URL, pic_url);
            initialValues.put(ChatColumns.TIME,time);
            // Null or empty content leaves the CONTENT column out. An update then keeps the
            // previous last message, while an insert leaves the column null.
            if (!(content==null||content.equals(""))) {
                initialValues.put(ChatColumns.CONTENT, content);
            }
            // A count of 1 or more means the id already exists, so its row is updated and code
            // stays -1.
            if (cursor.getCount() > 0) {
                // 表示原来已经存在
                db.update(TBL_CHAT, initialValues, where, arg);
            } else {

                // 最后增加此参数的意思是：
                // 選定欄位有null值，提供一個欄位名稱，讓他把null組成SQL起來
                code = db.insert(TBL_CHAT,
                        null, initialValues);
            }
        } finally {
            // The cursor must be closed before the database. Closing the database means the next
            // call reopens it.
            cursor.close();
            db.close();
        }

        return code;
    }
}
