/*
 * Admin screen for writing a title and a message, choosing a notification topic and an end date,
 * and publishing a real-time push notification through NotificationFCM. onCreateView binds the
 * views, fills the topic spinner with the friendly names of all topics except three, and opens a
 * date-time picker from the end-date row; the picker's callback writes back into endDateCalendar.
 * The send button runs attemptLogin, which checks both fields and then calls sendNotification;
 * that method locks the button, builds the request and unlocks the button on the UI thread when
 * the send listener answers. showFragment in the companion clears the back stack if an instance is
 * already shown, then replaces the content frame.
 */
package daltara.max.appollution.modules.adminRealTimeNotifications

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.android.datetimepicker.date.DatePickerDialog
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import daltara.max.apiadapter.models.NotificationFCM
import daltara.max.apiadapter.models.NotificationFCMBody
import daltara.max.apiadapter.models.NotificationNotificationFCM
import daltara.max.apiadapter.models.NotificationRootFCM
import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.modules.DateTimeSublimePickerDialogFragment
import daltara.max.appollution.utils.ConstAppollution
import daltara.max.appollution.utils.DateUtil
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.UiUtils

import java.util.ArrayList
import java.util.Calendar

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * interface to handle interaction events.
 * Use the [AdminRealTimeNotificationsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AdminRealTimeNotificationsFragment : Fragment(), DatePickerDialog.OnDateSetListener, DateTimeSublimePickerDialogFragment.OnDateTimePickerSetListener {
    /**
     * Starts at the current moment and is moved two days ahead in onCreate. The picker callbacks
     * overwrite it, and sendNotification passes its time into the request.
     */
    private var endDateCalendar : Calendar = Calendar.getInstance()


    private var mParam1: String? = null
    private var mParam2: String? = null

    /**
     * Set in onAttach only when the host implements OnFragmentInteractionListener, and cleared in
     * onDetach, so it is null whenever no usable host is attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * These views are assigned in onCreateView and are nullable, so every access below uses safe
     * calls.
     */
    var  spnTopics: Spinner? = null
    var  btSend: Button? = null
    var pbSendingNotification : ProgressBar? = null
    var  llEndDate: LinearLayout? = null
    var  tvEndDate: TextView? = null
    var  tilMessage: TextInputLayout? = null
    var etMessage: TextInputEditText? = null
    var tilTitle: TextInputLayout? = null
    var  etTitle: TextInputEditText? = null
    var  tvSendStatus: TextView? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // The error is only logged: mListener stays null and onButtonPressed does nothing.
            LogUtil.e("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes without onCreate running again, so
        // endDateCalendar keeps its value and the two-day shift is applied only once.
        retainInstance = true

        if (arguments != null) {
            mParam1 = arguments?.getString(ARG_PARAM1)
            mParam2 = arguments?.getString(ARG_PARAM2)
        }

        // For example, created on the 10th at 14:30, the default end becomes the 12th at 14:30,
        // with the time of day kept.
        endDateCalendar.add(Calendar.DATE,2)
    }





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_admin_real_time_notifications, container, false /* attachToRoot */)

        tilTitle = v.findViewById(R.id.tilTitle)
        etTitle = v.findViewById(R.id.etTitle)

        tilMessage = v.findViewById(R.id.tilMessage)
        etMessage = v.findViewById(R.id.etMessage)

        llEndDate = v.findViewById(R.id.llEndDate)
        llEndDate?.setOnClickListener {
            // This fragment is passed as the listener, so the chosen value comes back through
            // onDateTimePickerSet.
            DateTimeSublimePickerDialogFragment.show(fragmentManager!!, endDateCalendar, this)
        }
        // The label is looked up inside the end-date row, not the whole layout.
        tvEndDate = llEndDate?.findViewById(R.id.tvEndDate) as TextView?

        tvEndDate?.setText(DateUtil.dateToString(endDateCalendar.time, ApplicationMy.getContext(), 1))

        tvSendStatus = v.findViewById(R.id.tvSendStatus)

        pbSendingNotification = v.findViewById(R.id.pbSendingNotification)
        // Hidden until a send is in progress.
        pbSendingNotification?.visibility = View.GONE

        btSend = v.findViewById(R.id.btSend)
        btSend?.setOnClickListener {
            attemptLogin()
        }

        v.setBackgroundColor(Color.WHITE)

        spnTopics = v.findViewById(R.id.spnTopics)
        var spnValues = ArrayList<String>()

        for (topicFCM in ConstAppollution.NotificationTopicFCM.values()) {
            spnValues.add(topicFCM.toTopicNameServer())
        }

        val values = ConstAppollution.NotificationTopicFCM.values()

        val list = ArrayList<ConstAppollution.NotificationTopicFCM>()
        for (element in values) {
            // These three topics are left out of the choices an admin can pick.
            if ( element != ConstAppollution.NotificationTopicFCM.MaxT &&
                 element != ConstAppollution.NotificationTopicFCM.RealTimeNotifications &&
                    element != ConstAppollution.NotificationTopicFCM.AdvisoryNotification
            ){
                list.add(element)
            }
        }

        spnValues = ArrayList<String>()
        for (topicFCM in list) {
            // The spinner shows friendly names. attemptLogin maps the selected name back to a
            // topic, so each friendly name must be unique for the right topic to be found.
            spnValues.add(topicFCM.toTopicNameFriendly(resources))
        }

        var spnAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            this.requireContext().applicationContext,
            android.R.layout.simple_spinner_item,
            spnValues
        );
        // Drop down layout style - list view with radio button
        spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // attaching data adapter to spinner
        spnTopics?.adapter = spnAdapter

        return v
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Calendar.set with three arguments changes only the date, so the time of day stays. The
        // month is zero-based, as Calendar expects.
        endDateCalendar.set(year, monthOfYear, dayOfMonth)
        tvEndDate?.setText(DateUtil.dateToString(endDateCalendar.time, ApplicationMy.getContext(), 1))
    }

    override fun onDateTimePickerSet(view: SublimePicker, calendar: Calendar) {
        // Replaces both the date and the time with the picker's choice.
        endDateCalendar = calendar


        tvEndDate?.setText(DateUtil.dateToString(
            calendar.time,
            ApplicationMy.getContext(),
            1
        ))
    }

    private fun sendNotification(title:String, message:String, notificationTopicFCM: ConstAppollution.NotificationTopicFCM) {
        // The button stays disabled and the spinner visible until the listener answers, which
        // blocks a second send in the meantime.
        btSend?.setText(getString(R.string.publishing))
        btSend?.setEnabled(false)
        pbSendingNotification?.visibility = View.VISIBLE

        // The body is addressed to the topic's server name and carries the title and message.
        val bodyFCM = NotificationFCMBody(notificationTopicFCM.toTopicNameServer(), NotificationNotificationFCM(title,message), null)
        // The root carries the topic's advisoryCode and the current end date, so picking a date
        // after sending does not change a request already built.
        val rootFCM  = NotificationRootFCM(true, notificationTopicFCM.advisoryCode, 37, "Android", endDateCalendar.time, bodyFCM)
        Log.e("NotificationFCM", "NotificationFCM IS: $rootFCM")
        NotificationFCM.sendRealTimeNotification(rootFCM,object : NotificationFCM.RealTimeNotificationSendListener{
            override fun onRealTimeNotificationSendListener( response : String?) {
                // The callback may run off the main thread, so the view updates are posted to the
                // UI thread. If the fragment has no activity, nothing is updated.
                activity?.runOnUiThread {
                    // A non-null response counts as success. The inputs are cleared only then, so
                    // a failed message stays in the fields for another try.
                    if (response != null) {
                        tvSendStatus?.setTextColor(Color.GREEN)
                        tvSendStatus?.setText(getString(R.string.notification_send_successfully))
                        etTitle?.setText("")
                        etMessage?.setText("")
                    }else{
                        tvSendStatus?.setTextColor(Color.RED)
                        tvSendStatus?.setText(getString(R.string.notification_send_error))
                    }
                    // Both outcomes restore the button and hide the progress bar.
                    btSend?.setText(getString(R.string.publish))
                    btSend?.setEnabled(true)
                    pbSendingNotification?.visibility = View.GONE
                }
            }
        })
    }



    /**
     * Passes the uri to the host only while a listener is attached.
     */
    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {

            mListener!!.onFragmentInteraction(uri)
        }
    }


    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
        // The activity title is set on every resume, so it is shown again when returning to this
        // screen.
        activity?.setTitle(getString(R.string.adminRealtimeNotification_notification))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host reference so the detached activity is not kept.
        mListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }


    /**
     * Checks the form and starts a send only when both title and message are non-empty.
     */
    private fun attemptLogin() {

        // Reset errors.
        tilTitle?.error = null
        // Errors from the previous attempt are cleared before checking again.
        tilMessage?.error = null

        // Store values at the time of the send attempt.
        val title = etTitle?.text.toString()
        val message = etMessage?.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check for a valid message field
        if (TextUtils.isEmpty(message)) {
            // The message is checked first and the title second. If both are empty, focusView ends
            // up on the title field.
            tilMessage?.error = getString(R.string.error_field_required)
            focusView = tilMessage
            cancel = true
        }

        // Check for a valid title field
        if (TextUtils.isEmpty(title)) {
            tilTitle?.error = getString(R.string.error_field_required)
            focusView = tilTitle
            cancel = true
        }


        if (cancel) {
            // There was an error; don't attempt to post and focus the first
            // form field with an error.
            focusView?.requestFocus()
            // Clears the status left by an earlier send, so a stale result is not shown next to
            // the new errors.
            tvSendStatus?.text = ""
        } else {
            // Hide the keyboard and send the notification to the selected topic.
            UiUtils.hideSoftKeyboard(activity)

            // The selected friendly name is turned back into a topic. A null selection is passed
            // straight to the lookup.
            val notificationType = ConstAppollution.NotificationTopicFCM.findNotificationTopicFCMByTopicFriendName(spnTopics?.selectedItem as String?)
            sendNotification(etTitle?.text.toString(), etMessage?.text.toString(), notificationType)


        }
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * The same tag is used to find and to add this fragment in showFragment.
         */
        @JvmStatic val TAG: String = javaClass.simpleName

        /**
         * Stores both values in the arguments, and onCreate reads them back under the same keys.
         */
        fun newInstance(param1: String, param2: String): AdminRealTimeNotificationsFragment {
            val fragment = AdminRealTimeNotificationsFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment with an empty bundle, so mParam1 and mParam2 stay null.
         */
        fun newInstance() :AdminRealTimeNotificationsFragment{
            val fragment = AdminRealTimeNotificationsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        fun showFragment(fragmentManager: FragmentManager?){
            var existingFragment = fragmentManager?.findFragmentByTag(AdminRealTimeNotificationsFragment.TAG)
            if(existingFragment != null){
                // Pops every back stack entry right away, one at a time; with three entries the
                // loop runs three times. This leaves the stack empty before the new instance is
                // added.
                var popCount = fragmentManager!!.backStackEntryCount
                while(popCount > 0){
                    fragmentManager!!.popBackStackImmediate()
                    popCount--
                }
            }

            // If fragmentManager is null, every step below is skipped and nothing is shown.
            val fragmentTransaction = fragmentManager?.beginTransaction()
            // Sets the animators in order for enter, exit, pop-enter and pop-exit.
            fragmentTransaction?.setCustomAnimations(
                R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out)
            // Always a fresh instance without parameters, tagged with TAG. The transaction is not
            // added to the back stack.
            fragmentTransaction?.replace(R.id.content_frame, AdminRealTimeNotificationsFragment.Companion.newInstance(), TAG)
            fragmentTransaction?.commit()
        }
    }

}
