// Stand-in for SublimePicker (not served here): only the members this app calls.
package com.appeaser.sublimepickerlibrary;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/** A plain DatePicker and/or TimePicker with Cancel and OK buttons that report to the listener. */
public class SublimePicker extends FrameLayout {

    public SublimePicker(Context context) {
        super(context);
    }

    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        removeAllViews();
        final Calendar start = options.getStart();
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutTransition(options.getAnimateLayoutChanges() ? new LayoutTransition() : null);

        final DatePicker datePicker;
        if (options.isDatePickerActive()) {
            datePicker = new DatePicker(getContext());
            datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            column.addView(datePicker);
        } else {
            datePicker = null;
        }
        final TimePicker timePicker;
        if (options.isTimePickerActive()) {
            timePicker = new TimePicker(getContext());
            timePicker.setIs24HourView(options.is24HourView());
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
            column.addView(timePicker);
        } else {
            timePicker = null;
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> listener.onCancelled());
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Calendar chosen = (Calendar) start.clone();
            if (datePicker != null) {
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
            if (timePicker != null) {
                chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                chosen.set(Calendar.MINUTE, timePicker.getMinute());
            }
            chosen.set(Calendar.SECOND, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            // The recurrence option is always DOES_NOT_REPEAT with a null rule here, unlike the
            // library, whose recurrence picker can report a chosen repeat option and its rule.
            listener.onDateTimeRecurrenceSet(this, new SelectedDate(chosen),
                    chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE),
                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        column.addView(buttons);
        addView(column);

        // Both pickers are stacked in one column and only the date picker gets focus here, where
        // the library shows the requested picker alone and lets the user switch to the other.
        if (options.getPickerToShow() == SublimeOptions.Picker.DATE_PICKER && datePicker != null) {
            datePicker.requestFocus();
        }
    }
}
