// Small replacement for MPAndroidChart 2.x (not served by any registry here): only the members MainActivity calls.
package com.github.mikephil.charting.components;

// Its spaces, in percent of the value range, widen the scale above and below the data.
public class YAxis extends ComponentBase {

    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public float getSpaceBottom() {
        return mSpaceBottom;
    }
}
