/*
 * Tests Manage_position, the three-spinner address picker that is opened with a loc_idx extra
 * naming a slot. Selecting a province refills the second spinner, and selecting a district refills
 * the third. Save stores the three choices under loc_addr1_, loc_addr2_ and loc_addr3_ plus the
 * slot, records the slot as top_selected_idx, starts MainActivity and finishes. Cancel does the
 * same without storing anything. Reopening a filled slot preselects its saved values, and saving
 * while the third list is being refilled stores nothing and leaves the picker open.
 */
package com.melvibex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerTest extends AppTestBase {

    /**
     * The slot travels as a String extra; "2" selects the loc_addr*_2 keys asserted below.
     */
    private Manage_position open(String slot) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("loc_idx", slot);
        return Robolectric.buildActivity(Manage_position.class, intent).setup().get();
    }

    // The save and cancel controls, in the row under the spinners.
    private static void press(Manage_position picker, int button) {
        // Finds the row by layout position, as the fourth child of the spinners' parent, where
        // child 0 saves and child 1 cancels. Reordering that layout breaks this lookup.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.addr3).getParent()).getChildAt(3);
        row.getChildAt(button).performClick();
    }

    private static List<String> items(Spinner spinner) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            list.add(spinner.getItemAtPosition(i).toString());
        }
        return list;
    }

    private static void select(Spinner spinner, String item) {
        // Idling the main looper lets the selection listener run and post the refill of the next
        // spinner before the caller reads it.
        spinner.setSelection(items(spinner).indexOf(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cascadeAndSave() {
        Manage_position picker = open("2");
        Spinner addr1 = picker.findViewById(R.id.addr1);
        Spinner addr2 = picker.findViewById(R.id.addr2);
        Spinner addr3 = picker.findViewById(R.id.addr3);

        select(addr1, "부산광역시");
        // Choosing 부산광역시 leaves exactly its two districts in the second list; the third list then
        // follows 해운대구.
        assertEquals(Arrays.asList("중구", "해운대구"), items(addr2));
        select(addr2, "해운대구");
        assertEquals(Arrays.asList("우1동", "중1동"), items(addr3));
        select(addr3, "중1동");

        press(picker, 0);

        assertEquals("부산광역시", Data_Manage.readData_String("loc_addr1_2", picker));
        assertEquals("해운대구", Data_Manage.readData_String("loc_addr2_2", picker));
        assertEquals("중1동", Data_Manage.readData_String("loc_addr3_2", picker));
        assertEquals("2", Data_Manage.readData_String("top_selected_idx", picker));
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void reopenKeepsTheSavedPlace() {
        fillSlot(2, "부산광역시", "해운대구", "중1동");
        Manage_position picker = open("2");
        // Idling lets the posted cascade reach the saved district and dong before the spinners are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("부산광역시", ((Spinner) picker.findViewById(R.id.addr1)).getSelectedItem());
        assertEquals("해운대구", ((Spinner) picker.findViewById(R.id.addr2)).getSelectedItem());
        assertEquals("중1동", ((Spinner) picker.findViewById(R.id.addr3)).getSelectedItem());
    }

    @Test
    public void saveWaitsForTheThirdList() {
        Manage_position picker = open("2");
        Spinner addr1 = picker.findViewById(R.id.addr1);
        Spinner addr3 = picker.findViewById(R.id.addr3);
        addr1.setSelection(items(addr1).indexOf("부산광역시"));
        // Runs main-looper tasks one at a time only until the third list is emptied, so the save
        // below lands while it is being refilled rather than after.
        while (addr3.getCount() > 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        press(picker, 0);

        // "none" is what an unwritten key reads back as, so the save was refused.
        assertEquals("none", Data_Manage.readData_String("loc_addr1_2", picker));
        assertFalse(picker.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper drains, the third list holds the dongs of the first district, 중구, of the
        // new province.
        assertEquals(Arrays.asList("광복동", "중앙동"), items(addr3));
    }

    @Test
    public void cancelStoresNothing() {
        Manage_position picker = open("3");

        press(picker, 1);

        // Both keys still read "none", so cancel wrote neither the address nor the selected slot.
        assertEquals("none", Data_Manage.readData_String("loc_addr3_3", picker));
        assertEquals("none", Data_Manage.readData_String("top_selected_idx", picker));
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }
}
