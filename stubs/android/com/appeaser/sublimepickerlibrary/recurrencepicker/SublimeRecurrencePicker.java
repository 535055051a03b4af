// Stand-in for SublimePicker (not served here): only the members this app calls.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

/** Holder of the recurrence choice type; this stand-in offers no recurrence. */
public class SublimeRecurrencePicker {
    /**
     * The library also lists daily, weekly, monthly, yearly and custom options.
     */
    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
