/*
 * Lazily created singleton holding one writable database from RecordSQLiteOpenHelper and running
 * every operation on the records table. read maps a cursor row to a History object. values maps a
 * History object back to a row, writing only name and insert_time, so ids are left to the table.
 */
package com.fenvonix.app.youhui.utils.searchDB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.homepage.page.RecordSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史数据库，存放在 RecordSQLiteOpenHelper 的 records 表中，最新的在前
 */
public class SearchDBManager {
    private static SearchDBManager dbManager;
    private final SQLiteDatabase db;

    private SearchDBManager() {
        // Opened once with the application context and never closed here, so it lives as long as
        // the singleton.
        db = new RecordSQLiteOpenHelper(BaseApplication.getAppContext()).getWritableDatabase();
    }

    /**
     * synchronized so that two threads cannot both see null and open two databases.
     */
    public static synchronized SearchDBManager getDBManager() {
        if (dbManager == null) {
            dbManager = new SearchDBManager();
        }
        return dbManager;
    }

    public List<History> queryAll() {
        List<History> list = new ArrayList<>();
        // Orders rows by insert_time as stored, descending; rows with equal insert_time come
        // larger id first.
        Cursor cursor = db.query("records", null, null, null, null, null, "insert_time desc, id desc");
        while (cursor.moveToNext()) {
            list.add(read(cursor));
        }
        cursor.close();
        return list;
    }

    public History queryByContent(String content) {
        Cursor cursor = db.query("records", null, "name = ?", new String[]{content}, null, null, null);
        // Returns only the first matching row, or null when the content has never been saved.
        History history = cursor.moveToFirst() ? read(cursor) : null;
        cursor.close();
        return history;
    }

    public void insert(History history) {
        // No id is written, so the table assigns it. Nothing here prevents two rows with the same
        // content; queryByContent followed by update can refresh an existing row instead.
        db.insert("records", null, values(history));
    }

    /**
     * The id argument, not history.getId(), selects the row; only name and insert_time change.
     */
    public void update(History history, int id) {
        db.update("records", values(history), "id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(int id) {
        db.delete("records", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAll() {
        db.delete("records", null, null);
    }

    private History read(Cursor cursor) {
        History history = new History();
        history.setId(cursor.getInt(cursor.getColumnIndex("id")));
        history.setContent(cursor.getString(cursor.getColumnIndex("name")));
        history.setTime(cursor.getString(cursor.getColumnIndex("insert_time")));
        return history;
    }

    private ContentValues values(History history) {
        ContentValues values = new ContentValues();
        values.put("name", history.getContent());
        values.put("insert_time", history.getTime());
        return values;
    }
}
