// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

import java.util.List;

/** Held only: no chart here is given bubble data to draw. */
public class BubbleDataSet extends DataSet<BubbleEntry> {
    private float mHighlightCircleWidth = 2.5f;

    public BubbleDataSet(List<BubbleEntry> values, String label) {
        super(values, label);
    }

    /**
     * Stored raw; MPAndroidChart converts this width to pixels.
     */
    public void setHighlightCircleWidth(float widthDp) { mHighlightCircleWidth = widthDp; }
}
