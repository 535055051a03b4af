// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Where the data area of a chart lies, in pixels of the chart view. */
public class ViewPortHandler {
    /**
     * Never sized, unlike MPAndroidChart's content area.
     */
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() { return mContentRect; }
}
