// Stand-in for SublimePicker (not served here): only the members this app calls.
package com.appeaser.sublimepickerlibrary.helpers;

import java.util.Calendar;

/** What the picker starts with and which of its parts it shows. */
public class SublimeOptions {
    /**
     * Only the date picker value exists here; the library's enum also names the time and
     * recurrence pickers.
     */
    public enum Picker {
        DATE_PICKER
    }

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    /**
     * Private here, unlike the library, where the time picker flag is public for callers to
     * combine.
     */
    private static final int ACTIVATE_TIME_PICKER = 0x02;

    private final Calendar start = Calendar.getInstance();
    private boolean is24HourView;
    private Picker pickerToShow = Picker.DATE_PICKER;
    private int displayOptions = ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER;
    private boolean animateLayoutChanges;

    public SublimeOptions setDateParams(int year, int month, int dayOfMonth) {
        start.set(year, month, dayOfMonth);
        return this;
    }

    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        start.set(Calendar.HOUR_OF_DAY, hourOfDay);
        start.set(Calendar.MINUTE, minute);
        this.is24HourView = is24HourView;
        return this;
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        this.pickerToShow = picker;
        return this;
    }

    public SublimeOptions setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setAnimateLayoutChanges(boolean animateLayoutChanges) {
        this.animateLayoutChanges = animateLayoutChanges;
        return this;
    }

    /** A copy of the starting date and time (now, unless set). */
    public Calendar getStart() {
        return (Calendar) start.clone();
    }

    public boolean is24HourView() {
        return is24HourView;
    }

    public Picker getPickerToShow() {
        return pickerToShow;
    }

    public boolean isDatePickerActive() {
        return (displayOptions & ACTIVATE_DATE_PICKER) != 0;
    }

    public boolean isTimePickerActive() {
        return (displayOptions & ACTIVATE_TIME_PICKER) != 0;
    }

    public boolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }
}
