/*
 * Keeps accounts in a one-table SQLite file. insert writes a login result keyed by user name, and
 * getUserList reads every row back as H5WebInit.UserInfo objects. Each call opens the database and
 * closes it when done.
 */
package com.torritor.h5.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.h5.core.bean.WebLoginSuccessMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存登录过的账号和密码，一个账号一行
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String TABLE = "user";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    public DBOpenHelper(Context context) {
        // Opens sy_h5_user.db at schema version 1; the framework calls onCreate only when the file
        // does not exist yet.
        super(context, "sy_h5_user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + USER_NAME + " TEXT PRIMARY KEY NOT NULL, "
                + PASSWORD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存账号，已有的账号换成新密码
     */
    public void insert(WebLoginSuccessMessage message) {
        ContentValues values = new ContentValues();
        values.put(USER_NAME, message.getUsername());
        values.put(PASSWORD, message.getPassword());
        try (SQLiteDatabase db = getWritableDatabase()) {
            // replace deletes any row with the same user_name before inserting. Saving account a
            // with password 1 and then a with password 2 leaves one row holding 2.
            db.replace(TABLE, null, values);
        }
    }

    public List<H5WebInit.UserInfo> getUserList() {
        List<H5WebInit.UserInfo> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{USER_NAME, PASSWORD}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order above; an empty table leaves the
                // list empty.
                list.add(new H5WebInit.UserInfo().setUsername(cursor.getString(0)).setPassword(cursor.getString(1)));
            }
        }
        return list;
    }
}
