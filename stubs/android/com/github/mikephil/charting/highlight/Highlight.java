// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

/** A selected value: its x and y, the index of its data set in the chart data, and its axis. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private final YAxis.AxisDependency mAxis;

    public Highlight(float x, float y, int dataSetIndex, YAxis.AxisDependency axis) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
        mAxis = axis;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public int getDataSetIndex() { return mDataSetIndex; }

    public YAxis.AxisDependency getAxis() { return mAxis; }
}
