/*
 * Shows a non-cancelable policy dialog built from R.layout.policy_fragment, which only its close
 * button dismisses. A companion-level isShown flag is set in show and cleared in onDismiss. It is
 * shared by all instances, so a second show call is ignored while one dialog is up. The
 * companion's entry points treat the back stack differently. One pops every entry when there are
 * two or more, one pops all entries when a policy fragment is already attached, and one pops back
 * through the TAG entry or else replaces content_frame. A screen analytics event is logged on each
 * resume.
 */
package daltara.max.appollution.modules.policy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import daltara.max.appollution.R
import daltara.max.appollution.configurations.AppConfig
import daltara.max.appollution.modules.analytics.AnalyticsType
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager
import daltara.max.appollution.utils.LogUtil
import android.app.Dialog

class PolicyFragment : DialogFragment() {
    private lateinit var viewModel: PolicyViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.d("")
        arguments
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogUtil.e("")
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null root, so the layout's root params are ignored; setView below makes
        // the AlertDialog host it.
        val policyLayout: View = inflater.inflate(R.layout.policy_fragment, null)

        val tvPolicyDescription =
            policyLayout.findViewById(R.id.tvPolicyDescription) as TextView
        // Makes links inside the description text respond to taps.
        tvPolicyDescription.movementMethod = LinkMovementMethod.getInstance()

        val contactUsCloseButton = policyLayout.findViewById<View>(
            R.id.contact_us_fragment_close_button
        ) as ImageView
        val policyTitleTextView = policyLayout.findViewById<View>(R.id.policy_fragment_Title) as TextView

        alertDialogBuilder.setView(policyLayout)
        alertDialogBuilder.setCancelable(false)
        // Setting both the builder and the fragment non-cancelable means back presses and outside
        // touches do nothing; the close button's dismiss() is the only way out.
        isCancelable = false
        val dialog: Dialog = alertDialogBuilder.create()
        contactUsCloseButton.setOnClickListener {
            // Dismissing the fragment leads to onDismiss, which clears isShown so the dialog can
            // be shown again.
            dismiss()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil.e("")
        // The AlertDialog of onCreateDialog holds the layout; a view here too would crash show().
        return null
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("")
        // Runs on every resume, so returning to the dialog logs the screen again.
        FirebaseAnalyticsManager.logEvent(
            AnalyticsType.Screen.Policy,
            requireActivity()
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // isShown lives in the companion, so this guard covers every PolicyFragment instance.
        // While any one is showing, further calls return without showing.
        if (isShown) {
            return
        }
        super.show(manager, tag)
        isShown = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Until this runs, every show call is ignored.
        isShown = false
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        val TAG: String = PolicyFragment::class.java.simpleName

        fun newInstance(): PolicyFragment {
            val fragment = PolicyFragment()
            // Arguments are always an empty Bundle.
            fragment.arguments = Bundle()

            return fragment
        }

        private var isShown = false
        private var isShowUserGuideSimple: Boolean = true
        fun showPolicyFragment(fragmentManager: FragmentManager) {
            var sizeFrags = fragmentManager.backStackEntryCount
            LogUtil.e("sizeFrags= $sizeFrags")
            var allTAGGs = ""
            // With fewer than two entries nothing is popped.
            if (sizeFrags >= 2) {
                var i = sizeFrags - 1
                // Example with 3 entries: i runs 2, 1, 0, and each pass logs the top entry's name
                // before popping it, leaving the stack empty.
                while (-1 < i) {
                    allTAGGs = "$allTAGGs$i${fragmentManager.getBackStackEntryAt(i).name}\n"
                    fragmentManager.popBackStackImmediate()
                    --i
                }
                LogUtil.e("OnBackStackChangedListener=\n$allTAGGs")
            }

            // The attached policy is kept; with none, a new one is shown.
            val fragment = fragmentManager.findFragmentByTag(TAG) as PolicyFragment? ?: newInstance()
            // An attached instance is left as is; a new one still passes the isShown guard in
            // show.
            if (!fragment.isAdded) fragment.show(fragmentManager, TAG)
        }

        @JvmStatic
        @JvmOverloads
        fun showPolicyFragmentDialog(
            fragmentManager: FragmentManager,
            forceShow: Boolean = false
        ) {
            var sizeFrags = fragmentManager.backStackEntryCount
            LogUtil.e("OnBackStackChangedListener sizeFrags = $sizeFrags")
            var allTAGGs = ""
            // Clear the back stack when a policy dialog is already attached
            val fragment = fragmentManager.findFragmentByTag(TAG) as PolicyFragment?
            if (null != fragment) {
                // Unlike showPolicyFragment, this pops every entry, top first, whatever the count.
                var i = sizeFrags - 1
                while (-1 < i) {
                    allTAGGs = "$allTAGGs$i${fragmentManager.getBackStackEntryAt(i).name}\n"
                    fragmentManager.popBackStackImmediate()
                    --i
                }
                LogUtil.e("OnBackStackChangedListener=\n$allTAGGs")
            }

            if (forceShow || AppConfig.isShowPolicyFragmentOnAppStart()) {
                // A new instance is made each call; if a policy dialog is already showing, the
                // isShown guard turns this show into a no-op.
                val policyFragment: PolicyFragment = newInstance()
                policyFragment.show(fragmentManager, TAG)
            }
            if (forceShow) {
                isShowUserGuideSimple = false
            }
        }

        fun showPolicyFragment(
            fragmentManager: FragmentManager,
            addToBackStack: Boolean
        ) {
            val ft = fragmentManager.beginTransaction()
            // The attached PolicyFragment under TAG, or a new one when none is attached.
            val policyFragment: PolicyFragment =
                fragmentManager.findFragmentByTag(TAG) as PolicyFragment? ?: newInstance()
            LogUtil.e("tabularFragment=$policyFragment")

            var s = "Before popping BackStackFragments:\n"
            for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
                s = "$s[$i]${fragmentManager.getBackStackEntryAt(i).name}\n"
            }
            LogUtil.e(s)
            // Removes the TAG entry and everything above it, and returns true only if such an
            // entry existed.
            val isOnBackStackPoped = fragmentManager.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            if (!isOnBackStackPoped) {
                // Runs only when no TAG entry was popped. It replaces whatever content_frame
                // holds.
                ft.replace(R.id.content_frame, policyFragment, TAG)
            }

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // Recording the entry under TAG lets a later call find it with the inclusive pop
            // above.
            ft.addToBackStack(TAG)
            // commit() is applied later, unlike the immediate pop above, which has already run.
            ft.commit()
        }
    }
}
