/*
 * Stores and reads single string, boolean and int values in the app-private preferences file
 * "Setting_Value". Every method opens that same file, so a key written by one overload is read
 * back by the matching typed reader. Readers return fixed defaults when a key is absent: "none"
 * for strings, false for booleans and -1 for ints, so callers compare against those values to tell
 * that nothing was saved.
 */
package com.melvibex.weather;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Data_Manage {

    //*** save values

    public static void saveData(String KEY, String VAL , Context context) {
        SharedPreferences setting=context.getSharedPreferences("Setting_Value",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=setting.edit();
        editor.putString(KEY, VAL);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new value.
        editor.apply();
    }

    public static void saveData(String KEY, boolean VAL , Context context) {
        SharedPreferences setting=context.getSharedPreferences("Setting_Value",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=setting.edit();
        editor.putBoolean(KEY, VAL);
        editor.apply();
    }

    public static void saveData(String KEY, int VAL , Context context) {
        SharedPreferences setting=context.getSharedPreferences("Setting_Value",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=setting.edit();
        editor.putInt(KEY, VAL);
        editor.apply();
    }

    //*** read values.

    public static String readData_String(String KEY, Context context) {
        SharedPreferences setting = context.getSharedPreferences("Setting_Value", Activity.MODE_PRIVATE);
        // Manage_position tests for this "none" default to decide whether a location slot was ever
        // saved.
        return setting.getString(KEY, "none");
    }

    public static boolean readData_Boolean(String KEY, Context context) {
        SharedPreferences setting = context.getSharedPreferences("Setting_Value", Activity.MODE_PRIVATE);
        return setting.getBoolean(KEY, false);
    }

    public static int readData_Integer(String KEY, Context context) {
        SharedPreferences setting = context.getSharedPreferences("Setting_Value", Activity.MODE_PRIVATE);
        return setting.getInt(KEY, -1);
    }
}
