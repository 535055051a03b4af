/*
 * Fragment that lists message alerts. On each start it asks MessagesAlerts.DOWNLOAD for the alerts
 * and passes itself as the receiver. When the list arrives it builds a new adapter, then on the UI
 * thread attaches it to the RecyclerView and hides the progress bar. Views are looked up in
 * onCreateView, so if the list arrives before the view exists or while no activity is attached,
 * the adapter is only stored. A host activity that implements OnFragmentInteractionListener is
 * held from attach to detach and receives the URIs given to onButtonPressed.
 */
package daltara.max.appollution.modules.alerts_forecasts

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import daltara.max.apiadapter.models.MessageAlert
import daltara.max.apiadapter.models.MessagesAlerts
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [MessagesFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [MessagesFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class MessagesFragment : Fragment(), MessagesAlerts.MessagesAlertsReceivedListener {
    private var mParam1: String? = null
    private var mParam2: String? = null

    private var mListener: OnFragmentInteractionListener? = null

    private var progressBar:ProgressBar?=null
    private var rvMessages:RecyclerView?=null

    private var messagesAlertsRecyclerViewAdapter: MessagesAlertsRecyclerViewAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is only logged, which leaves mListener null
        // so onButtonPressed does nothing.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            LogUtil.e(("$context must implement OnFragmentInteractionListener"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, so its fields and argument reads
        // survive while onCreateView runs again for each new view.
        retainInstance = true
        if (arguments != null) {
            mParam1 = arguments?.getString(ARG_PARAM1)
            mParam2 = arguments?.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view:View = inflater.inflate(R.layout.fragment_messages, container, false)
        progressBar = view?.findViewById(R.id.progress_bar)
        rvMessages = view?.findViewById(R.id.rvMessages)
        rvMessages?.layoutManager = LinearLayoutManager(activity)
        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so each return to the foreground requests the alerts again.
        // A later result replaces the adapter.
        MessagesAlerts.DOWNLOAD.getMessagesAlerts(true, this)
    }

    override fun onResume() {
        super.onResume()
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
        mListener = null
    }

    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * The view updates are posted through runOnUiThread, so they run on the main thread whichever
     * thread delivers the list. When no activity is attached, nothing is shown.
     */
    override fun onMessagesAlertsReceivedListener(messagesAlertsList: List<MessageAlert>?) {
        messagesAlertsRecyclerViewAdapter = MessagesAlertsRecyclerViewAdapter(messagesAlertsList)
        activity?.run {
            runOnUiThread {
                rvMessages?.adapter = messagesAlertsRecyclerViewAdapter
                progressBar?.visibility = View.GONE
            }
        }

    }

    companion object {
        const val TAGg: String = "MessagesFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        val TAG: String = MessagesFragment::class.java.simpleName

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MessagesFragment.
         */
        fun newInstance(param1: String, param2: String): MessagesFragment {
            val fragment = MessagesFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment with an empty argument Bundle, so mParam1 and mParam2 read as null
         * in onCreate.
         */
        fun newInstance(): MessagesFragment {
            val fragment = MessagesFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
