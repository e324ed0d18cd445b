// Small replacement for MPAndroidChart 2.x (not served by any registry here): only the members MainActivity calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

// The chart's drawing area: the view's size less the offsets.
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

    public void setOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    public RectF getContentRect(float chartWidth, float chartHeight) {
        mContentRect.set(mOffsetLeft, mOffsetTop, chartWidth - mOffsetRight, chartHeight - mOffsetBottom);
        return mContentRect;
    }
}
