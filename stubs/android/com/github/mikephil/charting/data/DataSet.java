// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A labelled list of entries with per-point colours (index i uses colour i modulo the list). */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>(Arrays.asList(Color.rgb(64, 89, 128)));
    private List<Integer> mValueTextColors = new ArrayList<>(Arrays.asList(Color.BLACK));
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private IValueFormatter mValueFormatter;

    public DataSet(List<T> values, String label) {
        mValues = values != null ? values : new ArrayList<T>();
        mLabel = label;
    }

    @Override public String getLabel() { return mLabel; }

    @Override public int getEntryCount() { return mValues.size(); }

    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    public void setColor(int color) { mColors = new ArrayList<>(Arrays.asList(color)); }

    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    @Override public int getColor() { return getColor(0); }

    public int getColor(int index) { return mColors.isEmpty() ? 0 : mColors.get(index % mColors.size()); }

    @Override public List<Integer> getColors() { return mColors; }

    public void setValueTextColor(int color) { mValueTextColors = new ArrayList<>(Arrays.asList(color)); }

    public void setValueTextColors(List<Integer> colors) { mValueTextColors = new ArrayList<>(colors); }

    @Override public int getValueTextColor() { return getValueTextColor(0); }

    public int getValueTextColor(int index) {
        return mValueTextColors.isEmpty() ? 0 : mValueTextColors.get(index % mValueTextColors.size());
    }

    /**
     * Kept in dp; MPAndroidChart converts the size to pixels, which getValueTextSize then returns.
     */
    public void setValueTextSize(float sizeDp) { mValueTextSize = sizeDp; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    /**
     * A null formatter is stored here; MPAndroidChart ignores null and keeps the old one.
     */
    @Override public void setValueFormatter(IValueFormatter formatter) { mValueFormatter = formatter; }

    /**
     * Null when none is set; MPAndroidChart falls back to its default formatter.
     */
    public IValueFormatter getValueFormatter() { return mValueFormatter; }

    @Override public float getYMin() { return extreme(false, false); }

    @Override public float getYMax() { return extreme(false, true); }

    @Override public float getXMin() { return extreme(true, false); }

    @Override public float getXMax() { return extreme(true, true); }

    /** Smallest or largest x or y over the entries whose y is a number; NaN if there are none. */
    private float extreme(boolean x, boolean max) {
        float result = Float.NaN;
        for (T e : mValues) {
            // Skipping NaN-y entries also drops their x from the x extremes; MPAndroidChart still
            // counts that x.
            if (Float.isNaN(e.getY())) continue;
            float v = x ? e.getX() : e.getY();
            if (Float.isNaN(result) || (max ? v > result : v < result)) result = v;
        }
        return result;
    }
}
