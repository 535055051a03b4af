/*
 * Shows the questionnaire's start message with a "not see again" checkbox and a button that leads
 * to FirstQuestionFragment. When the box is checked, pressing the button stores a persistent flag
 * in a private preferences file, then trims the back stack and adds the first question fragment.
 * The static showFragment finds, reuses or re-adds this fragment by its simple-name tag, with the
 * same logic as SecondQuestionFragment.showFragment.
 */
package daltara.max.appollution.modules.smellHazard

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [StartScreenFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StartScreenFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var btnPass: Button? = null
    private lateinit var cbNotSeeAgain: CheckBox
    /**
     * prefs and editor are bound to the same file in onCreateView; the click listener writes
     * through editor and reads the stored value back through prefs for the log.
     */
    private lateinit var prefs: SharedPreferences
    private lateinit var tvStartMsg: TextView
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view= inflater.inflate(R.layout.fragment_start_screen, container, false)
        cbNotSeeAgain=view.findViewById(R.id.cb_not_see_again)
        btnPass=view.findViewById(R.id.passQuestion1Button)
        tvStartMsg=view.findViewById(R.id.tvStartMsg)

        // Requires the fragment to be attached to an activity at the time its view is created.
        prefs=activity!!.getSharedPreferences("Vaymaks",Context.MODE_PRIVATE)
        editor=prefs.edit()


        btnPass?.setOnClickListener{
            // An unchecked box writes nothing, so a flag stored earlier stays as it was, and
            // navigation happens either way.
            if (cbNotSeeAgain.isChecked)
            {
                // flag stored under the key "false" marks the start screen as not to be shown again
                editor.putBoolean("false",true)
                // commit writes synchronously, so the getBoolean call on the next line already
                // sees true.
                editor?.commit()
                Log.e("StatusIgnore","StatusIgnore: ${prefs.getBoolean("false",false)}")
            }
            moveToFirstQuestion()
        }

        return view
    }


    private fun moveToFirstQuestion() {

        val fragmentManager                                = activity!!.supportFragmentManager

        if (fragmentManager.backStackEntryCount > 0) {
            // The pop is not inclusive and matches this class's qualified name: only entries above
            // that entry go, and with no matching entry nothing is popped. Either way, add then
            // places the new fragment over whatever remains.
            fragmentManager.popBackStackImmediate(this.javaClass.name, 0)
        }

        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment= FirstQuestionFragment.newInstance()
        fragmentTransaction.add(R.id.content_frame, fragment)
        fragmentTransaction.addToBackStack(fragment.javaClass.name)
        fragmentTransaction.commit()
    }





    companion object {
        private val TAG = StartScreenFragment::class.java.simpleName

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        fun newInstance(param1: String?, param2: String?) : StartScreenFragment{
            return StartScreenFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }

        fun newInstance(): StartScreenFragment {
            return StartScreenFragment().apply {

            }
        }

        /**
         * Keyed by this class's simple name. It adds a fresh instance if no tagged fragment
         * exists. Otherwise it pops inclusively to the tag and adds a fresh instance, or replaces
         * with the found one when no such back stack entry exists.
         */
        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {
            val fragTransaction     = fragmentManager.beginTransaction()
            val existingFragment   = fragmentManager.findFragmentByTag(getTAG()) as StartScreenFragment?

            LogUtil.e("SmellFragment=$existingFragment")

            if (existingFragment == null) {
                fragTransaction.setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in,
                        R.anim.card_flip_left_out)
                fragTransaction.add(R.id.content_frame, newInstance(), getTAG())
                if (addToBackStack) { fragTransaction.addToBackStack(getTAG()) }
                fragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                var log = "Before popping BackStackFragments:\n"
                var i = fragmentManager.backStackEntryCount - 1

                // Builds the log from the top entry down to index 0; an empty stack starts at i =
                // -1 and logs only the header.
                while (i > -1) {
                    log += "[$i]" + fragmentManager.getBackStackEntryAt(i).name + "\n"
                    --i
                }

                LogUtil.e(log)

                if (!fragmentManager.popBackStackImmediate(getTAG(), FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                    fragTransaction.replace(R.id.content_frame, existingFragment, getTAG())
                } else {
                    fragTransaction.add(R.id.content_frame, newInstance(), getTAG())
                }

                fragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragTransaction.addToBackStack(getTAG())
            }

            fragTransaction.commit()
        }
    }

}
