/*
 * Manages an SQLite database named myDatabase through a nested SQLiteOpenHelper. When the database
 * is first created, the helper makes HistoryTable and DownloadTable, each keyed by an
 * autoincrement _id with path unique. The constructor only prepares the helper. open must run
 * before db holds a database, and close releases it through the helper.
 */
package com.huawei.weplayer.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommDB {
    /**
     * Columns other than _id have no declared type; inserting a second row with an existing path
     * violates UNIQUE (path).
     */
    private static final String CREATE_TABLE_HISTORY = "CREATE TABLE if not exists HistoryTable (_id integer PRIMARY KEY autoincrement,path,type,name, UNIQUE (path));";
    private static final String CREATE_TABLE_DOWNLOAD = "CREATE TABLE if not exists DownloadTable (_id integer PRIMARY KEY autoincrement,path,contentid,name, UNIQUE (path));";

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "myDatabase";

    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;
    private final Context context;

    /**
     * 新建SQLiteOpenHelper的子类，并复写其中的onCreate()、onUpgrade()方法
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        //数据库第一次被创建时调用
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet; both statements also say if not
            // exists.
            db.execSQL(CREATE_TABLE_HISTORY);
            db.execSQL(CREATE_TABLE_DOWNLOAD);
        }

        //当数据库需要修改时调用
        @Override
        public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        }
    }

    public CommDB(Context c) {
        context = c;
        DBHelper = new DatabaseHelper(context);
    }

    public void close(){
        DBHelper.close();
    }

    public CommDB open() throws SQLException {
        // getWritableDatabase may create the file, which triggers onCreate; it returns this so a
        // call can be chained onto open.
        db = DBHelper.getWritableDatabase();
        return this;
    }


}
