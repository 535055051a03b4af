// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** First colour; 0 (transparent) when the first point has no colour. */
    int getColor();

    List<Integer> getColors();

    int getValueTextColor();

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(IValueFormatter formatter);

    /** Extremes over the non-NaN entries; NaN when there are none. */
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();
}
