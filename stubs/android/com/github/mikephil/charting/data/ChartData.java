// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart; extremes and counts are computed from them on every call. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public ChartData(List<T> dataSets) {
        // Copies the list; MPAndroidChart keeps the very list it is given, so the caller's later
        // changes to it show in the chart.
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return getDataSets().size(); }

    /** Throws IndexOutOfBoundsException for a missing index (ChartUtil catches exactly that). */
    public T getDataSetByIndex(int index) { return getDataSets().get(index); }

    public void addDataSet(T dataSet) { mDataSets.add(dataSet); }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= mDataSets.size()) return false;
        mDataSets.remove(index);
        return true;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    /** Gives every data set this formatter for its value labels. */
    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : getDataSets()) set.setValueFormatter(formatter);
    }

    public float getYMin() { return extreme(null, false, false); }

    public float getYMax() { return extreme(null, false, true); }

    /** Over the sets on that axis; an axis without sets answers for all sets. */
    public float getYMin(YAxis.AxisDependency axis) { return extreme(axis, false, false); }

    public float getYMax(YAxis.AxisDependency axis) { return extreme(axis, false, true); }

    public float getXMin() { return extreme(null, true, false); }

    public float getXMax() { return extreme(null, true, true); }

    /** 0 when no set has a value. */
    private float extreme(YAxis.AxisDependency axis, boolean x, boolean max) {
        if (axis != null) {
            boolean used = false;
            for (T set : getDataSets()) used |= set.getAxisDependency() == axis;
            if (!used) axis = null;
        }
        float result = Float.NaN;
        for (T set : getDataSets()) {
            if (axis != null && set.getAxisDependency() != axis) continue;
            float v = x ? (max ? set.getXMax() : set.getXMin()) : (max ? set.getYMax() : set.getYMin());
            if (!Float.isNaN(v) && (Float.isNaN(result) || (max ? v > result : v < result))) result = v;
        }
        // MPAndroidChart answers Float.MAX_VALUE for a minimum or -Float.MAX_VALUE for a maximum
        // here, rather than 0.
        return Float.isNaN(result) ? 0f : result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " sets: " + getDataSetCount() + " entries: " + getEntryCount();
    }
}
