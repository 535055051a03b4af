/*
 * Supplies x-axis labels for an MPAndroidChart chart whose entries are indexed 0, 1, 2 and so on.
 * The date constructor precomputes one label per monitor value, with a single pattern chosen for
 * all of them from the span and times of the dates. It also keeps the dates for getDate. The text
 * constructor takes ready-made labels and keeps no dates. Lookups round the float x to the nearest
 * index and give an empty label, or null, outside the list.
 */
package daltara.max.appollution.utils.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.apiadapter.models.Station;

/**
 * Labels of the x axis of a monitor's chart. Entry x is the index of the value in the monitor's
 * list of values, and its label is that value's date: "HH:mm" when the values span one day at most,
 * "dd/MM" when they are all at the same time of day (daily values), else "dd/MM HH:mm".
 */
public class XAxisDatesValueFormatter implements IAxisValueFormatter {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final List<String> xAxisDateTimeList = new ArrayList<>();
    private final List<Date> dates = new ArrayList<>();

    /** The label format follows the dates themselves, so the station's time base is not needed. */
    public XAxisDatesValueFormatter(Station station, Monitor monitor) {
        if (monitor.getMonitorValuesList() != null) {
            for (MonitorValue monitorValue : monitor.getMonitorValuesList()) dates.add(monitorValue.getDate());
        }
        // One formatter serves every label, so all labels share a pattern. Null dates keep their
        // index with an empty label, which keeps positions aligned with the values.
        SimpleDateFormat format = new SimpleDateFormat(labelPattern(dates), Locale.getDefault());
        for (Date date : dates) xAxisDateTimeList.add(date == null ? "" : format.format(date));
    }

    /** Labels given as they are, one per index. */
    public XAxisDatesValueFormatter(List<String> labels) {
        xAxisDateTimeList.addAll(labels);
    }

    public List<String> getXAxisDateTimeList() {
        return xAxisDateTimeList;
    }

    /** The date of the value at this x, or null when the labels were given as text. */
    public Date getDate(float value) {
        // Rounding makes x = 2.4 read index 2 and x = 2.6 read index 3.
        int index = Math.round(value);
        return index >= 0 && index < dates.size() ? dates.get(index) : null;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < xAxisDateTimeList.size() ? xAxisDateTimeList.get(index) : "";
    }

    private static String labelPattern(List<Date> dates) {
        Date min = null, max = null;
        boolean sameTime = true;
        Calendar first = null;
        Calendar calendar = Calendar.getInstance();
        for (Date date : dates) {
            if (date == null) continue;
            if (min == null || date.before(min)) min = date;
            if (max == null || date.after(max)) max = date;
            calendar.setTime(date);
            if (first == null) {
                first = (Calendar) calendar.clone();
            } else {
                sameTime &= calendar.get(Calendar.HOUR_OF_DAY) == first.get(Calendar.HOUR_OF_DAY)
                        && calendar.get(Calendar.MINUTE) == first.get(Calendar.MINUTE);
            }
        }
        // Example: hourly values over 12 hours give "HH:mm", and values at 00:00 on five days give
        // "dd/MM". A span of exactly 24 hours still counts as one day. With no non-null dates, min
        // stays null and "HH:mm" is used.
        if (min == null || max.getTime() - min.getTime() <= DAY_MILLIS) return "HH:mm";
        return sameTime ? "dd/MM" : "dd/MM HH:mm";
    }
}
