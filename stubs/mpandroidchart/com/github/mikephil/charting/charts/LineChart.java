// Small replacement for MPAndroidChart 2.x (not served by any registry here): only the members MainActivity calls.
// It draws each data set as a line through its points, with a circle on each point and the point's value above it,
// formatted by the set's ValueFormatter. Points are spread evenly over the x values; the y scale spans the values
// plus the left axis' spaces.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Setters store the data and the viewport offsets and ask for a redraw, and onDraw then fits every
 * entry of every set into the content rectangle in one static pass.
 */
public class LineChart extends View {

    private LineData mData;
    private String mDescription = "";
    private String mNoDataTextDescription = "";
    private final ComponentBase mLegend = new ComponentBase();
    private final ComponentBase mXAxis = new ComponentBase();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortHandler.setOffsets(left, top, right, bottom);
        invalidate();
    }

    // This chart draws no grid background and takes no touches, drags, scaling or zooming: these only confirm it.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    // No animation: the chart is drawn at once.
    public void animateX(int durationMillis) {
        invalidate();
    }

    public ComponentBase getLegend() {
        return mLegend;
    }

    public ComponentBase getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        float density = getResources().getDisplayMetrics().density;
        if (min > max) {
            // With no entries this stub writes only the no-data description, while MPAndroidChart
            // 2.x writes its own no-data text and puts this description below it.
            drawText(canvas, mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, 0xff888888, 12f * density);
            return;
        }
        float range = max > min ? max - min : 1f;
        float bottomVal = min - range * mAxisLeft.getSpaceBottom() / 100f;
        float topVal = max + range * mAxisLeft.getSpaceTop() / 100f;
        RectF content = mViewPortHandler.getContentRect(getWidth(), getHeight());
        int xCount = mData.getXValCount();
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            List<Entry> entries = set.getEntries();
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                xs[j] = xCount > 1 ? content.left + content.width() * e.getXIndex() / (xCount - 1) : content.centerX();
                ys[j] = content.bottom - content.height() * (e.getVal() - bottomVal) / (topVal - bottomVal);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setColor(set.getColor());
            for (int j = 1; j < xs.length; j++) {
                canvas.drawLine(xs[j - 1], ys[j - 1], xs[j], ys[j], mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius() * density;
            for (int j = 0; j < xs.length; j++) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[j], ys[j], radius, mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(xs[j], ys[j], radius / 2f, mPaint);
                if (set.isDrawValuesEnabled()) {
                    Entry e = entries.get(j);
                    String text = set.getValueFormatter() == null ? String.valueOf(e.getVal())
                            : set.getValueFormatter().getFormattedValue(e.getVal(), e, i, mViewPortHandler);
                    drawText(canvas, text, xs[j], ys[j] - radius * 1.5f, set.getValueTextColor(), set.getValueTextSize() * density);
                }
            }
        }
        // Centred on the content's right edge, so half the description falls outside the content
        // rectangle, whereas MPAndroidChart right-aligns it in that corner.
        drawText(canvas, mDescription, content.right, content.bottom, 0xff000000, 9f * density);
    }

    private void drawText(Canvas canvas, String text, float x, float y, int color, float size) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mPaint);
    }
}
