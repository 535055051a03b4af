// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

import java.util.List;

/** Held only: no chart here is given candle data to draw. */
public class CandleDataSet extends DataSet<CandleEntry> {
    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }
}
