/*
 * Implements press-back-twice-to-exit: a press more than 2000 ms after the last recorded one
 * records the time and shows a toast, and a press inside that window finishes the activity.
 */
package com.melvibex.weather;

import android.app.Activity;

public class BackPressCloseHandler {

    private long backKeyPressedTime = 0;
    private Activity activity;

    public BackPressCloseHandler(Activity context) {
        this.activity = context;
    }

    // 2초 안에 뒤로가기를 한번 더 누르면 종료
    public void onBackPressed() {
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis();
            MyApplication.showToast_Short("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", activity);
            return;
        }
        activity.finish();
    }
}
