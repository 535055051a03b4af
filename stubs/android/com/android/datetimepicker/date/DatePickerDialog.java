// Stand-in for com.android.datetimepicker (not served here): only the members this app calls.
package com.android.datetimepicker.date;

/** The app only implements its listener type; no dialog is ever created. */
public class DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }
}
