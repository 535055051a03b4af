// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

import java.util.List;

/** Held only: no chart here is given scatter data to draw. */
public class ScatterDataSet extends DataSet<Entry> {
    private float mShapeSize = 15f;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShapeSize(float sizeDp) { mShapeSize = sizeDp; }
}
