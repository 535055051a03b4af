// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What a chart draws at the selected value. */
public interface IMarker {
    /** Shift from the selected point to the marker's top left corner, in pixels. */
    MPPointF getOffset();

    /** Called before each drawing with the selected entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the selected point at (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
