/*
 * Formats chart value labels for MPAndroidChart from a pattern built once in the constructor.
 */
package daltara.max.appollution.utils.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/** Writes a chart value with a fixed number of decimals; a missing value (NaN) is left blank. */
public class NumberValueFormatter implements IValueFormatter {
    private final String format;

    public NumberValueFormatter(int decimals) {
        // Example: 2 gives "%.2f", so 3.14159 prints "3.14", and Locale.US keeps the decimal
        // separator a dot.
        this.format = "%." + decimals + "f";
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return Float.isNaN(value) ? "" : String.format(Locale.US, format, value);
    }
}
