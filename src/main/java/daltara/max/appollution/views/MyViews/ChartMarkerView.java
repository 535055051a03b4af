/*
 * Fills a chart marker for the highlighted entry. The date comes from the x-axis formatter when
 * one is set, else from the fixed date given at construction. The value comes from the monitor's
 * value list at the rounded x index, else from the entry's y. A second row for the wind direction
 * monitor appears only when that monitor has a value at the same index.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.appollution.R;
import daltara.max.appollution.databinding.ChartMarkerViewBinding;
import daltara.max.appollution.utils.chart.XAxisDatesValueFormatter;

/**
 * The marker of a chart's selected point (chart_marker_view): its date and time, then the value,
 * and for wind speed charts the wind direction at the same time on a second line.
 */
public class ChartMarkerView extends MarkerView {
    private final ChartMarkerViewBinding binding;
    /**
     * Day, month, year and 24-hour time in the device locale.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    private String date;
    private String monitorName;
    private Monitor monitor;
    private Monitor monitorForWD;
    private XAxisDatesValueFormatter xAxisDatesValueFormatter;

    public ChartMarkerView(Context context) {
        super(context, R.layout.chart_marker_view);
        binding = ChartMarkerViewBinding.bind(getChildAt(0));
        // The second row stays hidden until refreshContent finds a wind direction value.
        binding.markerSecondLayout.setVisibility(View.GONE);
    }

    /** date: shown when the chart's dates are not known; monitorName: put before the value. */
    public ChartMarkerView(Context context, String date, String monitorName) {
        this(context);
        this.date = date;
        this.monitorName = monitorName;
    }

    /** Shows the monitor's value and the wind direction monitor's value at the selected time. */
    public ChartMarkerView(Context context, String date, Monitor monitor, Monitor monitorForWD) {
        this(context);
        this.date = date;
        this.monitor = monitor;
        this.monitorForWD = monitorForWD;
    }

    /** The dates of the chart's values, so the marker can show the selected value's own date. */
    public void setXAxisDatesValueFormatter(XAxisDatesValueFormatter xAxisDatesValueFormatter) {
        this.xAxisDatesValueFormatter = xAxisDatesValueFormatter;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        binding.tvChartMarkerDate.setText(getDateText(e.getX()));
        String value = monitor != null ? getMonitorValueText(monitor, e.getX()) : null;
        // Falls back when no monitor is set or the monitor has no value at x; for example,
        // monitorName "PM10" and y 12.0 give "PM10: 12".
        if (value == null) value = join(title(monitorName), formatNumber(e.getY()));
        binding.tvChartMarkerValue.setText(value);
        String secondValue = monitorForWD != null ? getMonitorValueText(monitorForWD, e.getX()) : null;
        binding.tvChartSecondMarkerValue.setText(secondValue);
        binding.markerSecondLayout.setVisibility(secondValue != null ? View.VISIBLE : View.GONE);
        // The base call comes after the texts are set, so it works on the new content.
        super.refreshContent(e, highlight);
    }

    private String getDateText(float x) {
        Date valueDate = xAxisDatesValueFormatter != null ? xAxisDatesValueFormatter.getDate(x) : null;
        // Uses the formatter's date first, then the constructor's date, then empty text.
        return valueDate != null ? dateTimeFormat.format(valueDate) : (date == null ? "" : date);
    }

    /** "name: value units" of the monitor's value at index x, or null when it has none there. */
    private static String getMonitorValueText(Monitor monitor, float x) {
        List<MonitorValue> values = monitor.getMonitorValuesList();
        // x is the value's list index, rounded so that 3.6 reads index 4; outside the list, null
        // makes the caller fall back.
        int index = Math.round(x);
        if (values == null || index < 0 || index >= values.size()) return null;
        String value = values.get(index).getValueStringRepresentationWithCheckIntOrFloat(monitor, true);
        return join(title(monitor.getName()), join(value, monitor.getUnits()));
    }

    private static String formatNumber(float value) {
        if (Float.isNaN(value)) return "---";
        // Whole numbers print without decimals (12.0 gives "12"), others with two decimals in US
        // format (3.14159 gives "3.14"); NaN shows "---".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }

    private static String title(String name) {
        return name == null || name.isEmpty() ? null : name + ":";
    }

    private static String join(String first, String second) {
        // Empty parts are skipped, so join(null, "5") is "5" and join("PM10:", null) is "PM10:".
        if (first == null || first.isEmpty()) return second == null ? "" : second;
        return second == null || second.isEmpty() ? first : first + " " + second;
    }
}
