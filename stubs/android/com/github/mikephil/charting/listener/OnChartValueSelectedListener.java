// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    /** A tap selected the entry nearest to it. */
    void onValueSelected(Entry e, Highlight h);

    /** A tap found no entry, so the selection was cleared. */
    void onNothingSelected();
}
