// Small replacement for MPAndroidChart 2.x (not served by any registry here): only the members MainActivity calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

// What LineChart reads of a data set to draw it.
public interface ILineDataSet {

    List<Entry> getEntries();

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    int getCircleHoleColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    ValueFormatter getValueFormatter();
}
