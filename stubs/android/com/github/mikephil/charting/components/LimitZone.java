// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
// LimitZone and YAxis.addLimitZone are the app maker's own addition: a coloured band of an axis.
package com.github.mikephil.charting.components;

/** A band of a Y axis between two values, filled with one colour behind the data. */
public class LimitZone {
    private final float mUpper;
    private final float mLower;
    private final int mColor;

    public LimitZone(float upper, float lower, int color) {
        mUpper = upper;
        mLower = lower;
        mColor = color;
    }

    public float getUpper() { return mUpper; }

    public float getLower() { return mLower; }

    public int getColor() { return mColor; }
}
