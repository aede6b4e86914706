/*
 * Opens the local SQLite database temp.db at version 1 and, when it is first created, builds a
 * records table with an autoincrement id, a varchar(200) name and a required insert_time.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static String name = "temp.db"; // 数据库名称
    private static Integer version = 1; // 数据库版本

    public String DATE_FORMAT = "YYYY-MM-DD";

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column type is the literal text DATE_FORMAT(11), not the Java field; SQLite gives
        // such a type name numeric affinity.
        db.execSQL("create table records(" +
                "id integer primary key autoincrement," +
                "name varchar(200), " +
                "insert_time DATE_FORMAT(11) not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
