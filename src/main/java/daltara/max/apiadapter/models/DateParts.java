/*
 * Formats a date once and keeps its year, month and day strings, which toString and
 * toStringYearMonth join back with slashes.
 */
package daltara.max.apiadapter.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date split into its year, month and day for the server's date path segments.
 */
public class DateParts {
    private final String year;
    private final String month;
    private final String day;

    public DateParts(Date date) {
        // Locale.US keeps ASCII digits. MM and dd are zero-padded, so March gives "03", and the
        // day is the one in the default time zone.
        String[] parts = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date).split("/");
        year = parts[0];
        month = parts[1];
        day = parts[2];
    }

    /**
     * yyyy/MM for the monthly path.
     */
    public String toStringYearMonth() {
        return year + "/" + month;
    }

    /**
     * yyyy/MM/dd for the daily paths.
     */
    @Override
    public String toString() {
        return year + "/" + month + "/" + day;
    }
}
