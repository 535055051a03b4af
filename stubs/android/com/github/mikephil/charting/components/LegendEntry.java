// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;
}
