/*
 * Drives MainActivity under Robolectric with no slot saved. It checks the first-run redirect to
 * the picker for slot 1, the bottom tabs that show one panel at a time, the satellite panel's
 * browser intent and the double-back exit. Each test builds a fresh activity through setup(), so
 * it is created, started and resumed before any click.
 */
package com.melvibex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void firstRunOpensPickerForSlot1() {
        // With nothing saved, setup alone is enough for the activity to queue the picker intent
        // and the welcome toast checked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("ver.1.1.9", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        assertEquals("추가(+)", ((TextView) main.findViewById(R.id.btn_top_position3)).getText().toString());
        LinearLayout root = main.findViewById(R.id.background_main);
        // The banner is expected as the last child of the root layout.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Manage_position.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("loc_idx"));
        assertEquals("  안녕하세요 처음 실행하셨네요~  \n  측정소를 선택해 주세요  ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabShowsItsPanelAlone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_bottom_menu2).performClick();

        assertEquals(View.GONE, main.findViewById(R.id.Menu1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Menu2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.Menu3).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.Menu4).getVisibility());

        main.findViewById(R.id.btn_bottom_menu4).performClick();

        assertEquals(View.GONE, main.findViewById(R.id.Menu2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Menu4).getVisibility());
        // On tab 4 the top slot box is hidden too, not only the other panels.
        assertEquals(View.GONE, main.findViewById(R.id.topButton_Box).getVisibility());
    }

    @Test
    public void satelliteOpensBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the first-run picker intent, so the next getNextStartedActivity call returns the
        // intent started by the tap.
        shadowOf(main).getNextStartedActivity();

        ((ViewGroup) main.findViewById(R.id.Menu4)).getChildAt(0).performClick();

        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.kma.go.kr/m/image/sat.jsp", browser.getDataString());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first press only shows the warning toast and leaves the activity running; the
        // second, made at once, falls inside the window and finishes it.
        main.onBackPressed();
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
