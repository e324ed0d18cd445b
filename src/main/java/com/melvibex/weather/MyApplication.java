/*
 * Application subclass that holds app-wide static helpers: one shared toast that each new message
 * replaces, a blank-string test, a dp-to-pixel conversion, and the isActivebtn flag, which is
 * reset to false when the application starts and set to true by Manage_position.callBackActivity.
 */
package com.melvibex.weather;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class MyApplication extends Application {

    public static Toast toast;

    @Override
    public void onCreate() {
        super.onCreate();

        isActivebtn = false;

    }


    // check Null string .
    public static boolean isNullOrBlank(String param) {
        // True for null, for "" and for strings made only of whitespace, such as "  ".
        if (param == null || param.trim().length() == 0) {
            return true;
        }
        return false;
    }


    public static void showToast(String Msg, Context mContext) {

        // toast is null before the first message, so the empty catch absorbs that exception;
        // afterwards it hides the previous toast so messages do not queue up.
        try {
            toast.cancel();
        } catch (Exception e) {
        }

        toast = Toast.makeText(mContext, Msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToast_Short(String Msg, Context mContext) {

        try {
            toast.cancel();
        } catch (Exception e) {
        }

        toast = Toast.makeText(mContext, Msg, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Multiplies by the screen density and rounds to the nearest pixel; for example, 15 dp at
     * density 1.5 gives 22.5, which rounds to 23 px.
     */
    public static int convertDpToPx(int dp_size, Context mContext) {
        float ret = 0f;
        float one_dp = mContext.getResources().getDisplayMetrics().density;
        ret = (dp_size * one_dp);
        return Math.round(ret);
    }

    public static boolean isActivebtn = false;

}
