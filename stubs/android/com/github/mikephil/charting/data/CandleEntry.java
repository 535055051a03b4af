// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

/** A candle; only its middle (high + low) / 2 is kept, as nothing here draws candles. */
public class CandleEntry extends Entry {
    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
    }
}
