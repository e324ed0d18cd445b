/*
 * Runs raw SQL through MyDatabaseHelper's readable database and returns string columns. getAddr
 * collects column 0 of every row, and getAddr_col collects every column of the first row only.
 * Both close their cursor before returning and give an empty list when the query yields no rows.
 */
package com.melvibex.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MyDB {

    private MyDatabaseHelper dbHelper;

    public MyDB(Context context) {
        dbHelper = new MyDatabaseHelper(context);
    }

    // 조회 결과 각 행의 첫번째 칼럼 목록 (spinner 용)
    public List<String> getAddr(String sql) {
        List<String> list = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    // 조회 결과 첫번째 행의 모든 칼럼
    public List<String> getAddr_col(String sql) {
        List<String> list = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // moveToFirst is false on an empty result, so no columns are read and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                list.add(cursor.getString(i));
            }
        }
        cursor.close();
        return list;
    }
}
