// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of the chart views: holds the data, the X axis, legend, description, marker, the
 * selected value and the listeners. A tap selects the nearest entry (see subclasses) and tells
 * the listeners; there is no drag, zoom or animation.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected IMarker mMarker;
    /** The selected value, or null. */
    protected Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No effect: this stand-in does not log. */
    public void setLogEnabled(boolean enabled) {
    }

    public Description getDescription() { return mDescription; }

    /** Shown instead of the chart while there is no data (or no entry). */
    public void setNoDataText(String text) { mNoDataText = text; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /** No effect: there is no fling here. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }

    /** No animation: the final chart is drawn at once. */
    public void animateX(int durationMillis) {
    }

    /** No animation: the final chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public XAxis getXAxis() { return mXAxis; }

    public Legend getLegend() { return mLegend; }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() { return mData; }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Extremes are computed from the data at each drawing, so this only redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setMarker(IMarker marker) { mMarker = marker; }

    public IMarker getMarker() { return mMarker; }

    /** Selects the first given value, or nothing for null or an empty array. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept and drawn here; MPAndroidChart keeps the whole array
        // and draws a highlight for each one.
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    public void setOnChartGestureListener(OnChartGestureListener listener) { mGestureListener = listener; }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** The entry a highlight points at, or null. */
    protected Entry getEntryForHighlight(Highlight h) {
        if (h == null || mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && !Float.isNaN(e.getY())) return e;
        }
        return null;
    }

    /** The entry nearest to a touch point as a highlight, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Here the no-data text also shows for data that has no entries; MPAndroidChart draws it
        // only while the data is null.
        if (hasData()) return;
        mNoDataPaint.setColor(Color.DKGRAY);
        mNoDataPaint.setTextSize(dp(12));
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                        < ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (tap) {
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                    // Tapping the value that is already selected selects it again here, while
                    // MPAndroidChart clears the selection on that tap and reports nothing
                    // selected.
                    if (mHighlightPerTapEnabled) selectAt(event.getX(), event.getY());
                    performClick();
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, tap ? ChartTouchListener.ChartGesture.SINGLE_TAP : ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            default:
                return true;
        }
    }

    private void selectAt(float x, float y) {
        Highlight h = hasData() ? getHighlightByTouchPoint(x, y) : null;
        mHighlight = h;
        invalidate();
        if (mSelectionListener == null) return;
        if (h == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(getEntryForHighlight(h), h);
    }
}
