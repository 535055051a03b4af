// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Text of an axis label at this value. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
