/*
 * Shows a SublimePicker limited to its date view inside a dialog, starting at a date the caller
 * supplies, and passes the chosen date to a listener. The static helpers create the fragment and
 * put the calendar and listener into its fields rather than into the arguments Bundle, so both
 * exist only in that instance. onCreateView builds the picker from those fields, and the picker's
 * callbacks report the result and then close the dialog.
 */
package daltara.max.appollution.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker

import daltara.max.appollution.utils.LogUtil

import java.util.Calendar

class DateTimeSublimePickerDialogFragment : DialogFragment() {
    /**
     * Receives the picker and the first date of the selection; the chosen hour and minute are not
     * passed on.
     */
    interface OnDateTimePickerSetListener {
        fun onDateTimePickerSet(view: SublimePicker, calendar: Calendar)
    }

    companion object {
        @JvmStatic
        val TAG = "DateTimeSublimePickerDialogFragment"
        fun newInstance(calendar: Calendar, onDateTimeSetListener: OnDateTimePickerSetListener): DateTimeSublimePickerDialogFragment {
            val fragment = DateTimeSublimePickerDialogFragment()
            // The Bundle stays empty, so a recreated fragment gets nothing back from it and
            // onCreateView falls back to the current date.
            fragment.arguments = Bundle()
            fragment.calendar = calendar
            fragment.onDateTimeSetListener = onDateTimeSetListener
            return fragment
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, calendar: Calendar, onDateTimeSetListener: OnDateTimePickerSetListener) {
            newInstance(calendar, onDateTimeSetListener)
                    .show(fragmentManager, TAG)
        }
    }

    lateinit var calendar: Calendar
    lateinit var onDateTimeSetListener: OnDateTimePickerSetListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pickerListener = object : SublimeListenerAdapter() {
            // Cancelling only dismisses the dialog, and the listener is not called.
            override fun onCancelled() {
                val dialog = dialog
                dialog?.dismiss()
            }

            override fun onDateTimeRecurrenceSet(sublimeMaterialPicker: SublimePicker?, selectedDate: SelectedDate?, hourOfDay: Int, minute: Int, recurrenceOption: SublimeRecurrencePicker.RecurrenceOption?, recurrenceRule: String?) {
                // For a date range only firstDate, the start of the range, is reported, and the
                // hourOfDay and minute arguments are ignored.
                val cal = selectedDate!!.firstDate
                // Calendar months are zero-based, so MONTH 0 is logged as 1.
                LogUtil.e("onDateTimeSet:" + cal[Calendar.DAY_OF_MONTH] + "/" + (cal[Calendar.MONTH] + 1) + "/" + cal[Calendar.YEAR])
                // The listener runs before the dismiss, while the dialog is still showing.
                onDateTimeSetListener.onDateTimePickerSet(sublimeMaterialPicker!!, selectedDate.firstDate)

                val dialog = dialog
                dialog?.dismiss()
            }

        }

        val picker = SublimePicker(context)
        val options = SublimeOptions()
        // A fragment recreated by the system has no calendar set, so it falls back to the
        // current date.
        if (!this::calendar.isInitialized) {
            calendar = Calendar.getInstance()
        }
        // MONTH is passed zero-based, as Calendar stores it.
        options.setDateParams(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        // These set the time to 0:01 in 24-hour mode, but the time view is never shown because
        // only ACTIVATE_DATE_PICKER is set.
        options.setTimeParams(0, 1, true)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER)
                .setAnimateLayoutChanges(true)

        picker.initializePicker(options, pickerListener)

        return picker
    }
}
