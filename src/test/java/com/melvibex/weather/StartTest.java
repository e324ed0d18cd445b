package com.melvibex.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunOpensPickerForSlot1() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("ver.1.1.9", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        assertEquals("추가(+)", ((TextView) main.findViewById(R.id.btn_top_position3)).getText().toString());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Manage_position.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("loc_idx"));
        assertEquals("  안녕하세요 처음 실행하셨네요~  \n  측정소를 선택해 주세요  ", ShadowToast.getTextOfLatestToast());
    }
}
