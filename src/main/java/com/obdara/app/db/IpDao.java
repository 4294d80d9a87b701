/*
 * Stores IP strings in the ip_record table of the SQLite file ip.db and reads them all back as
 * IpRecord objects in row id order.
 */
package com.obdara.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdara.app.db.entity.IpRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's IP database, one table of records.
 */
public class IpDao extends SQLiteOpenHelper {
    public IpDao(Context context) {
        // Schema version 1, and onCreate builds the table the first time the file is opened.
        super(context, "ip.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ip_record (id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<IpRecord> queryAll() {
        List<IpRecord> list = new ArrayList<>();
        // Try-with-resources closes the cursor, and an empty table gives an empty list, never
        // null.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT ip FROM ip_record ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                IpRecord record = new IpRecord();
                record.ip = cursor.getString(0);
                list.add(record);
            }
        }
        return list;
    }
}
