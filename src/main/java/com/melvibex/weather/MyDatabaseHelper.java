/*
 * Creates the SQLite database "DB_WEATHER" and, when it is first created, fills the info_address
 * table from the bundled asset address_weather.csv. After the header line, each row is split on
 * commas and its first ten fields are inserted in order as addr1 through code, while SQLite
 * assigns _id as the integer primary key. All inserts run inside one transaction. Raising the
 * version makes onUpgrade drop the table and repeat the whole load.
 */
package com.melvibex.weather;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DB_WEATHER";
    /**
     * When this is raised above the version of the database on the device, onUpgrade runs the next
     * time the database is opened.
     */
    private static final int DATABASE_VERSION = 6;

    // Database creation sql statement
    private static final String DATABASE_CREATE =
            "create table " +
                    "info_address" +
                    "( _id integer primary key, " +
                    "addr1 text " +
                    ",addr2 text " +
                    ",addr3 text " +
                    ",nX text " +
                    ",nY text " +
                    ",lon text" +
                    ",lat text" +
                    ", ref_temp text" +
                    ", ref_ico text" +
                    ", code text" +
                    ");";

    /**
     * Kept so that onCreate can reach the app's assets.
     */
    private Context context = null;

    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);


        try {

            AssetManager am = context.getAssets();

            String fileName = "address_weather.csv";
            InputStream inputStream = am.open(fileName);

            BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String str = null;

            String TABLE_ADDRESS = "info_address";
            String QUERY = "INSERT INTO " + TABLE_ADDRESS + " (" + "addr1, addr2, addr3, nX, nY, lon, lat, ref_temp, ref_ico, code" + ") values(";
            StringBuffer sb = new StringBuffer();
            String[] arr_str = null;

            // The first line of the CSV is a header and is never inserted.
            boolean skip_header = true;


            // A single transaction means one commit for the whole file instead of one commit for
            // each row.
            database.beginTransaction();
            while( (str = buffer.readLine()) != null)
            {

                if (skip_header) {
                    skip_header = false;
                } else {
                    // The same buffer is reused for every row, and it is reset to the INSERT
                    // prefix before each row.
                    sb.setLength(0);
                    sb.append(QUERY);

                    arr_str = str.split(",");
                    // Each field is wrapped in single quotes, so every column is stored as text,
                    // including the numeric-looking nX, nY, lon and lat.
                    sb.append("'" + arr_str[0] + "'");
                    sb.append(",'" + arr_str[1] + "'");
                    sb.append(",'" + arr_str[2] + "'");
                    sb.append(",'" + arr_str[3] + "'");
                    sb.append(",'" + arr_str[4] + "'");
                    sb.append(",'" + arr_str[5] + "'");
                    sb.append(",'" + arr_str[6] + "'");
                    sb.append(",'" + arr_str[7] + "'");
                    sb.append(",'" + arr_str[8] + "'");
                    sb.append(",'" + arr_str[9] + "'");
                    sb.append(");");

                    database.execSQL(sb.toString());
                }

            }
            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("업", "그레이드");
        Log.w(MyDatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // The table has to be dropped first, because onCreate runs a plain "create table", which
        // fails if the table already exists.
        db.execSQL("DROP TABLE IF EXISTS " + "info_address");
        onCreate(db);
    }
}
