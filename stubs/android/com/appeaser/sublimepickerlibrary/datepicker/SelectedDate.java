// Stand-in for SublimePicker (not served here): only the members this app calls.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/** The chosen date (a single day here). */
public class SelectedDate {
    /**
     * Holds one day only; the library's SelectedDate can also hold a date range.
     */
    private final Calendar firstDate;

    public SelectedDate(Calendar date) {
        this.firstDate = date;
    }

    public Calendar getFirstDate() {
        return firstDate;
    }
}
