/*
 * Shows a dialog with information about one monitor's pollutant: title, what it is, where it comes
 * from, the harm it does and a picture. newInstance packs the Monitor into the arguments, onCreate
 * copies it into the companion's shared monitor field, and onCreateDialog builds an AlertDialog
 * from that field by looking up resources named from the pollutant id. The companion's isShown
 * flag is set by show and cleared by onDismiss, so at most one dialog opened through show is up at
 * a time. showPollutantInfoFragmentDialog is the entry point: it clears the back stack if an
 * instance is already attached, then shows a new one.
 */
package daltara.max.appollution.modules.pollutantInfo

import android.content.DialogInterface
import android.content.SharedPreferences
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import daltara.max.apiadapter.models.Monitor
import daltara.max.apiadapter.utils.Const
import daltara.max.appollution.R
import daltara.max.appollution.configurations.AppConfig
import daltara.max.appollution.modules.analytics.AnalyticsType
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.ResourceUtils

import kotlin.jvm.JvmStatic

class PollutantInfoFragment : DialogFragment() {
    private lateinit var viewModel: PollutantInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("")
        arguments?.let {
            // The Monitor is stored in a companion field, not on the instance, so every instance
            // reads the one most recently created.
            monitor = it.getParcelable(ARG_Monitor_key) as Monitor
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogUtil.e("")

        val builder = AlertDialog.Builder(context!!)
        // Get the layout inflater
        val inflater = LayoutInflater.from(activity)
        val v: View = inflater.inflate(R.layout.pollutant_info_fragment, null)

        val tvTitle = v.findViewById<TextView>(R.id.tvTitle)
        val tvWhat = v.findViewById<TextView>(R.id.tvDWhatIs_ask)
        val tvWhere = v.findViewById<TextView>(R.id.tvDWhere_ask)
        val imgPollutant = v.findViewById<ImageView>(R.id.imgPollutant)
        val tvDamage = v.findViewById<TextView>(R.id.tvDDamage_ask)
        // The index pollutant gets a fixed title; any other pollutant shows its alias and name
        // joined by " - ".
        if (monitor.pollutantId == Const.Pollutants.IndexKlali)
            tvTitle.text = getString(R.string.Air_Quality_title)
        else
            tvTitle.text = monitor.alias + " - " + monitor.name
        // Resource names are built from a prefix and the pollutant id, so an id of 5 looks up
        // "whatIs_5", "where_5", "tmuna_5" and "damage_5".
        tvWhat.text = ResourceUtils.getStringResourceByName("whatIs_" + monitor.pollutantId)
        tvWhere.text = ResourceUtils.getStringResourceByName("where_" + monitor.pollutantId)
        // The picture takes two lookups: the string resource "tmuna_<id>" holds the drawable's
        // name, and that name is then looked up as a drawable.
        imgPollutant.setImageDrawable(
            ResourceUtils.getDrawableResourceByName(
                ResourceUtils.getStringResourceByName(
                    "tmuna_" + monitor.pollutantId
                ).toString()
            )
        )

        // The picture is hidden only for the index pollutant, and only when AppConfig turns the
        // index image off.
        if (monitor.pollutantId == Const.Pollutants.IndexKlali && !AppConfig.showIndexImage())
            imgPollutant.visibility = View.GONE

        tvDamage.text =
            ResourceUtils.getStringResourceByName("damage_" + monitor.pollutantId)
        val btnClose = v.findViewById<ImageButton>(R.id.imgBtnClose)

        builder.setView(v)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        // Dismissing here also runs onDismiss, which clears isShown so the dialog can be opened
        // again.
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The AlertDialog of onCreateDialog holds the layout; a view here too would crash show().
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PollutantInfoViewModel::class.java)
        // TODO: Use the ViewModel

    }


    // add width and height for dialog
    override fun onStart() {
        super.onStart()
        // DialogFragment has no dialog when it is used as a plain embedded fragment, so there is
        // no window to size.
        if (dialog == null) return
        dialog?.window!!.also { window ->
            val params = window.attributes
            // Width fills the parent and height follows the content; the rounded border drawable
            // replaces the default window background.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(R.drawable.border_rounded_policy)
            params.apply {
                width -= 100
                height -= 100
                gravity = Gravity.CENTER
                dimAmount = 1.0f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("")
        // An analytics screen event is logged each time the dialog resumes, including after
        // returning from the background.
        FirebaseAnalyticsManager.logEvent(AnalyticsType.Screen.PollutantInfoPopup, activity!!)

    }

    override fun onPause() {
        super.onPause()
    }


    override fun onStop() {
        super.onStop()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // A call made while another instance is showing is ignored, because the flag is shared by
        // all instances.
        if (!isShown) {
            super.show(manager, tag)
            isShown = true
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // The flag is cleared before calling super, so a show() made from dismiss callbacks is not
        // blocked.
        isShown = false
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Shared by every instance of this fragment; set in show and cleared in onDismiss.
         */
        private var isShown = false
        private lateinit var prefs:SharedPreferences
        const val ARG_Monitor_key = "ARG_Monitor_key"
        /**
         * Set in onCreate from the arguments and read in onCreateDialog; onCreate must run before
         * the dialog is built.
         */
        lateinit var monitor: Monitor
        private val TAG = PollutantInfoFragment::class.java.simpleName
        @JvmStatic
        fun getTAG(): String {
            return TAG
        }


        fun newInstance(monitorForPopup: Monitor) =
            PollutantInfoFragment().apply {
                arguments = Bundle().apply {

                    putParcelable(ARG_Monitor_key, monitorForPopup)
                }
            }

        @JvmStatic
        @JvmOverloads
        fun showPollutantInfoFragmentDialog(monitorForPopup: Monitor, fragmentManager: FragmentManager, forceShow: Boolean = true) {
            LogUtil.e("OnBackStackChangedListener sizeFrags = " + fragmentManager.backStackEntryCount)

            // An existing instance is found by TAG; when one exists, the back stack is popped
            // entry by entry, so a count of 3 pops entries 3, 2 and 1 and logs their names.
            val fragmentPollutantInfo =
                fragmentManager.findFragmentByTag(TAG) as PollutantInfoFragment?
            if (fragmentPollutantInfo != null) {

                var s = ""
                for (k in fragmentManager.backStackEntryCount downTo 1) {
                    s += "" + k + fragmentManager.getBackStackEntryAt(k - 1).name + "\n"
                    fragmentManager.popBackStackImmediate()
                }
                LogUtil.e("OnBackStackChangedListener= \n$s")
            }


            // With forceShow false the call only clears the back stack and shows nothing.
            if (forceShow)
                newInstance(monitorForPopup).show(fragmentManager, TAG)

        }
    }


}
