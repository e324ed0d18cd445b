/*
 * Tests the row of favourite slots on MainActivity, with slots 1 and 2 saved beforehand and the
 * first load awaited. A tap on a filled slot loads its address and highlights it, while a tap on
 * an empty slot opens the picker for that slot. A long press opens a dialog whose item 0 deletes
 * and item 1 changes. Deleting slot 1 is refused with a toast, and deleting another slot clears it
 * and reloads slot 1.
 */
package com.melvibex.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SlotsTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void twoSlots() throws Exception {
        fillSlot(1, "서울특별시", "종로구", "사직동");
        fillSlot(2, "부산광역시", "중구", "광복동");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the load started on creation, so each test begins with its progress dialog
        // closed.
        idleUntilLoaded();
    }

    private TextView slot(int id) {
        return main.findViewById(id);
    }

    // Long-presses the slot and picks an item of its dialog (0 deletes, 1 changes); returns the dialog's title.
    private String choose(int id, int item) {
        slot(id).performLongClick();
        // The latest dialog is the one the long press just opened, and its title carries the
        // slot's full address, as changeOpensPicker checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
        // The position doubles as the id, and no item view is passed.
        dialog.getListView().performItemClick(null, item, item);
        return title;
    }

    @Test
    public void tapLoadsAndHighlights() throws Exception {
        // A filled slot button shows only the third part of its address.
        assertEquals("광복동", slot(R.id.btn_top_position2).getText().toString());

        slot(R.id.btn_top_position2).performClick();
        idleUntilLoaded();

        assertEquals("부산광역시 중구 광복동", ((TextView) main.findViewById(R.id.current_stamp)).getText().toString());
        // White text marks the selected slot.
        assertEquals(Color.WHITE, slot(R.id.btn_top_position2).getCurrentTextColor());
        assertEquals("2", Data_Manage.readData_String("top_selected_idx", main));

        slot(R.id.btn_top_position4).performClick();
        // Slot 4 was never filled, so a tap opens the picker with "4" instead of loading.
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("loc_idx"));
    }

    @Test
    public void deleteClearsSlotAndReloadsSlot1() throws Exception {
        choose(R.id.btn_top_position2, 0);
        idleUntilLoaded();

        assertEquals("none", Data_Manage.readData_String("loc_addr3_2", main));
        // The emptied slot shows the add label again, and the selection falls back to slot 1,
        // whose address is loaded and highlighted.
        assertEquals("추가(+)", slot(R.id.btn_top_position2).getText().toString());
        assertEquals("서울특별시 종로구 사직동", ((TextView) main.findViewById(R.id.current_stamp)).getText().toString());
        assertEquals(Color.WHITE, slot(R.id.btn_top_position1).getCurrentTextColor());
    }

    @Test
    public void deleteOnSlot1IsRefused() throws Exception {
        choose(R.id.btn_top_position1, 0);

        assertEquals("  첫번째 즐겨찾는 지역은 변경만 가능합니다  ", ShadowToast.getTextOfLatestToast());
        // Slot 1 keeps its saved dong after the refused delete.
        assertEquals("사직동", Data_Manage.readData_String("loc_addr3_1", main));
    }

    @Test
    public void changeOpensPicker() throws Exception {
        assertEquals("부산광역시 중구 광복동", choose(R.id.btn_top_position2, 1));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Manage_position.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("loc_idx"));
    }
}
