// Small replacement for MPAndroidChart 2.x (not served by any registry here): only the members MainActivity calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }
}
