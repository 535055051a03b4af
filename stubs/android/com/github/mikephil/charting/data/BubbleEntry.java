// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

/** A bubble; its size is not kept, as nothing here draws bubbles. */
public class BubbleEntry extends Entry {
    public BubbleEntry(float x, float y, float size) {
        super(x, y);
    }
}
