/*
 * Screen where the user picks a three-level address (addr1, addr2, addr3) for one location slot,
 * whose number arrives as the "loc_idx" intent extra, and saves it to preferences. onCreate reads
 * the slot's saved values through Data_Manage, fills the three spinners from the info_address
 * table via MyDB, and then attaches selection listeners that only act once spinner_isFirst is
 * false. Picking addr1 reloads the addr2 choices and empties addr3, and picking addr2 reloads
 * addr3. Saving, the close button and the Back key all leave through callBackActivity, which
 * returns to MainActivity.
 */
package com.melvibex.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class Manage_position extends Activity {

    MyApplication MYAPP;
    Context mContext;
    MyDB my_db;

    String  s_addr1 = "";
    String  s_addr2 = "";
    String  s_addr3 = "";

    Spinner spinner_addr1;
    Spinner spinner_addr2;
    Spinner spinner_addr3;

    String txt_spinner1;
    String txt_spinner2;
    String txt_spinner3;

    /**
     * Cleared at the end of initSpinner_Address; the listeners skip their work while it is still
     * true.
     */
    Boolean spinner_isFirst = true;


    /**
     * Saves the three selections under keys that end in the slot number (slot "2" gives
     * "loc_addr1_2" and so on) and marks that slot as top_selected_idx.
     */
    public void savePosition(View v) {
        String posNum = getIntent().getStringExtra("loc_idx");
        // The third list is empty until it is refilled for the chosen addr1 and addr2.
        if (spinner_addr3.getSelectedItem() == null) return;

        Data_Manage.saveData("loc_addr1_" + posNum, spinner_addr1.getSelectedItem().toString() , this);
        Data_Manage.saveData("loc_addr2_" + posNum, spinner_addr2.getSelectedItem().toString() , this);
        Data_Manage.saveData("loc_addr3_" + posNum, spinner_addr3.getSelectedItem().toString() , this);

        // Uses the application context, but the preferences file name is the same, so this lands
        // in the same store as the three keys above.
        Data_Manage.saveData("top_selected_idx", posNum, getApplicationContext());

        callBackActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address);

        // Also used as the key suffix, so these reads match the keys savePosition writes.
        final String loc_idx = getIntent().getStringExtra("loc_idx");

        MYAPP = (MyApplication)getApplication();

        s_addr1 = Data_Manage.readData_String("loc_addr1_" + loc_idx, this);
        s_addr2 = Data_Manage.readData_String("loc_addr2_" + loc_idx, this);
        s_addr3 = Data_Manage.readData_String("loc_addr3_" + loc_idx, this);

        mContext = this.getApplication().getApplicationContext();
        my_db = new MyDB(mContext);

        spinner_addr1 = (Spinner) findViewById(R.id.addr1);
        spinner_addr2 = (Spinner) findViewById(R.id.addr2);
        spinner_addr3 = (Spinner) findViewById(R.id.addr3);

        initSpinner_Address();
        initSpinner_event();
    }


    private void initSpinner_Address() {

        String sql = "";

        // "none" means the slot was never saved, so each spinner is filled with every distinct
        // value of its column, unfiltered by the levels above it.
        if (s_addr1.equals("none")) {

            sql = "SELECT distinct addr1 FROM info_address order by addr1";
            setSpinner_address(spinner_addr1, sql);

            sql = "SELECT distinct addr2 FROM info_address where addr2 is not null and addr2 <>'' order by addr2";
            setSpinner_address(spinner_addr2, sql);

            sql = "SELECT distinct addr3 FROM info_address where addr3 is not null and addr3 <>'' order by addr3";
            setSpinner_address(spinner_addr3, sql);

        } else {

            sql = "SELECT distinct addr1 FROM info_address order by addr1";
            setSpinner_address(spinner_addr1, sql);

            // The saved addr1 and addr2 narrow the lower lists, so they show only the entries
            // under the stored parent values.
            sql = "SELECT distinct addr2 FROM info_address " +
                    "where addr1='" + s_addr1 + "' " +
                    "and addr2 is not null and addr2 <>'' order by addr2";
            setSpinner_address(spinner_addr2, sql);

            sql = "SELECT distinct addr3 FROM info_address " +
                    "where addr1='" + s_addr1 + "' " +
                    "and addr2='" + s_addr2 + "' " +
                    "and addr3 is not null and addr3 <>'' order by addr3";
            setSpinner_address(spinner_addr3, sql);

            // The selections have to follow the adapter assignments above, because getIndex scans
            // the items the spinner currently holds. A saved value that is no longer listed falls
            // back to position 0, and passing false sets the position without animation.
            spinner_addr1.setSelection(getIndex(spinner_addr1, s_addr1),false);
            spinner_addr2.setSelection(getIndex(spinner_addr2, s_addr2),false);
            spinner_addr3.setSelection(getIndex(spinner_addr3, s_addr3),false);


        }

        spinner_isFirst = false;

    }



    private void initSpinner_event() {

        spinner_addr1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!spinner_isFirst) {

                    // Reloads addr2 for the new addr1. addr3 is then emptied, so savePosition
                    // refuses to save until an addr2 choice refills it.
                    String loc_addr1 = spinner_addr1.getSelectedItem().toString();
                    String sql = "";

                    sql = "SELECT distinct addr2 FROM info_address " +
                            "where addr1='" + loc_addr1 + "' " +
                            "and addr2 is not null and addr2 <>'' order by addr2";
                    setSpinner_address(spinner_addr2, sql);

                    // The adapter is the ArrayAdapter set by setSpinner_address, so clearing it
                    // empties the spinner that displays it.
                    ArrayAdapter<String> addr3_adapter = (ArrayAdapter)spinner_addr3.getAdapter();
                    addr3_adapter.clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_addr2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!spinner_isFirst) {

                    // Both parent levels are read from the spinners at event time, so addr3 is
                    // filtered by the current addr1 and addr2 together.
                    String loc_addr1 = spinner_addr1.getSelectedItem().toString();
                    String loc_addr2 = spinner_addr2.getSelectedItem().toString();
                    String sql = "";

                    sql = "SELECT distinct addr3 FROM info_address " +
                            "where addr1='" + loc_addr1 + "' " +
                            "and addr2='" + loc_addr2 + "' " +
                            "and addr3 is not null and addr3 <>'' order by addr3";
                    setSpinner_address(spinner_addr3, sql);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    /**
     * Runs the query through MyDB.getAddr and gives the spinner a fresh adapter with the standard
     * spinner layouts. If anything throws, only a log line is written and the spinner keeps the
     * adapter it already had.
     */
    public void setSpinner_address(Spinner sp, String sql) {

        try {
            List list = my_db.getAddr(sql);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("Error_msg","setSpinner_Error ");
        }
    }


    // Returns the position of the last item equal to myString, or 0 if none matches.

    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(myString)){
                index = i;
            }
        }
        return index;
    }



    /**
     * With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the task is brought
     * forward and receives this intent, and any activities above it are finished, instead of a
     * second copy being started. isActivebtn is set before this screen finishes.
     */
    public void callBackActivity() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        MyApplication.isActivebtn = true;
        this.finish();
    }


    public void close_this(View v) {
        callBackActivity();
    }

    /**
     * Handles Back on key release and consumes it, so this exit also goes through callBackActivity
     * like the save and close actions.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                callBackActivity();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
