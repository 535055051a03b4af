// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

/**
 * Range, labels and grid of one axis. The chart calls {@link #calculate} before each drawing,
 * which fills mAxisMinimum/mAxisMaximum from the data unless they were set by hand.
 */
public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum;
    public float mAxisMaximum;
    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private IAxisValueFormatter mValueFormatter;
    private float mLabelInterval = 1f;

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setGridColor(int color) { mGridColor = color; }

    public int getGridColor() { return mGridColor; }

    /** Wanted number of labels, kept within 2..25. */
    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** With force, exactly count labels spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    /** Smallest step between labels; setting it turns the rule on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() { return mGranularity; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }

    /** Sets the range from the data extremes; extra space below/above is given by the subclass. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMinimum ? mAxisMinimum : dataMin - spaceBelow(dataMin, dataMax);
        float max = mCustomMaximum ? mAxisMaximum : dataMax + spaceAbove(dataMin, dataMax);
        if (min == max) { // give a flat range some height
            max += 1f;
            // Here a minimum set by hand stays where it is; MPAndroidChart lowers the minimum by 1
            // as well, even when it was set by hand.
            if (!mCustomMinimum) min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    protected abstract float spaceBelow(float dataMin, float dataMax);

    protected abstract float spaceAbove(float dataMin, float dataMax);

    /** Label positions within the current range, on a step of 1, 2 or 5 times a power of ten. */
    public float[] computeLabelValues() {
        float min = Math.min(mAxisMinimum, mAxisMaximum);
        float max = Math.max(mAxisMinimum, mAxisMaximum);
        float range = max - min;
        if (!(range > 0) || Float.isInfinite(range)) return new float[0];
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            mLabelInterval = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) values[i] = min + i * mLabelInterval;
            return values;
        }
        double interval = range / mLabelCount;
        if (mGranularityEnabled) interval = Math.max(interval, mGranularity);
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double n = interval / magnitude;
        // MPAndroidChart keeps steps such as 3 or 4 times a power of ten, while this stub rounds
        // up to 1, 2 or 5, so the label spacing can differ.
        interval = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
        mLabelInterval = (float) interval;
        double first = Math.ceil(min / interval) * interval;
        int count = (int) Math.floor((max - first) / interval + 1e-6) + 1;
        float[] values = new float[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) values[i] = (float) (first + i * interval);
        return values;
    }

    /** The formatter's text, or the number with as many decimals as the label step needs. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        float step = mLabelInterval;
        int decimals = step >= 1 ? (step == Math.rint(step) ? 0 : 1) : (int) Math.ceil(-Math.log10(step));
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
