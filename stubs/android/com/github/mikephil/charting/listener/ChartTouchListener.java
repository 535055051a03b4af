// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.listener;

/** Holds the gesture kinds a chart reports to its OnChartGestureListener. */
public abstract class ChartTouchListener {
    /** NONE: a touch that was not a tap (this stand-in neither drags nor zooms). */
    public enum ChartGesture { NONE, SINGLE_TAP }
}
