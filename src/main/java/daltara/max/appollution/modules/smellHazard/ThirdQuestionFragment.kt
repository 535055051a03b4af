/*
 * Asks a yes/no question, stores the answer in the SmellHazard taken from the arguments, then
 * opens StepOneFragment with it. A No moves on at once, while a Yes first shows an alert and moves
 * on once that alert is closed or cancelled. The companion's showFragment puts this fragment into
 * content_frame, reusing one already tagged TAG if it finds one.
 */
package daltara.max.appollution.modules.smellHazard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil

/**
 * A simple [Fragment] subclass.
 * Use the [ThirdQuestionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ThirdQuestionFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var rgYesNo: RadioGroup? = null
    private var rbYes: RadioButton? = null
    private var rbNo: RadioButton? = null
    /**
     * Defaults to an empty SmellHazard, which is kept when no arguments bundle is set.
     */
    var smellHazard: SmellHazard = SmellHazard()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_third_question, container, false)
        rgYesNo = view.findViewById(R.id.rg_yes_no) as RadioGroup
        rbYes = view.findViewById(R.id.rb_yes) as RadioButton
        rbNo = view.findViewById(R.id.rb_no) as RadioButton
        arguments?.let {
            // When arguments exist they must hold a SmellHazard under this key, because a missing
            // value fails the non-null cast.
            this.smellHazard = it.getSerializable("SmellHazard") as SmellHazard
        }
        // The checked button is compared with yes and no by its label, so the two buttons must
        // carry different text, or both branches run.
        rgYesNo!!.setOnCheckedChangeListener { group, checkedId ->
            val radioButton: RadioButton = view.findViewById(checkedId)
            if (rbYes!!.text == radioButton.text) {
                this.smellHazard.answerQuestion4 = true
                var builder = AlertDialog.Builder(context!!)
                builder.setMessage(R.string.sh_alert_yes_msg)
                builder.setPositiveButton(R.string.close_text) { dialog, p1 ->
                    moveToStepOne(smellHazard)
                    dialog.dismiss()
                }
                // Cancelling, for example with Back, also moves on, so a Yes reaches step one
                // whether the alert is confirmed or cancelled.
                builder.setOnCancelListener {
                    moveToStepOne(smellHazard)
                }
                builder.show()
            }
            if (rbNo!!.text == radioButton.text) {
                this.smellHazard.answerQuestion4 = false
                moveToStepOne(smellHazard)

            }

        }
        return view
    }

    /**
     * StepOneFragment receives the SmellHazard under the same 'SmellHazard' key this fragment
     * reads.
     */
    fun moveToStepOne(smellHazard: SmellHazard) {
        val bundle = Bundle()
        bundle.putSerializable("SmellHazard", smellHazard)
        val fragmentManager = activity!!.supportFragmentManager
        // With flags 0, this pops the entries above the one named with this class's full name and
        // keeps that entry; the count check skips popping on an empty stack.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate(javaClass.name, 0)
        }
        // The fragment is added over content_frame's current content and recorded under its full
        // class name, so Back undoes only this add.
        val fragment = StepOneFragment.newInstance()
        fragment.arguments = bundle
        fragmentManager.beginTransaction()
            .add(R.id.content_frame, fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    companion object {
        /**
         * The simple class name serves as both the fragment tag and the back stack name in
         * showFragment.
         */
        @JvmStatic
        val TAG: String = ThirdQuestionFragment::class.java.simpleName
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        fun newInstance(param1: String?, param2: String?) =
            ThirdQuestionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        fun newInstance() =
            ThirdQuestionFragment()

        /**
         * The addToBackStack flag only matters when no fragment is found, because the reuse path
         * always records TAG.
         */
        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {

            fragmentManager.apply {

                val ft = beginTransaction()
                val fragment = fragmentManager.findFragmentByTag(TAG) as ThirdQuestionFragment?
                LogUtil.e("SmellFragment=" + fragment)

                // If we currently have no fragment to display, we create one
                if (fragment == null) {
                    ft.setCustomAnimations(
                        R.anim.card_flip_right_in,
                        R.anim.card_flip_right_out,
                        R.anim.card_flip_left_in,
                        R.anim.card_flip_left_out
                    )
                    ft.add(
                        R.id.content_frame,
                        newInstance(),
                        TAG
                    )
                    if (addToBackStack) {
                        ft.addToBackStack(TAG)
                    }
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                }
                // If a fragment is already displayed, it is popped from the back stack
                // immediately; if that fails, it is put back into the content frame.
                else {
                    // For example, three entries are listed as [2], [1], [0], with the top of the
                    // stack first.
                    var log = "Before popping BackStackFragments:\n"
                    for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
                        log += "[" + i + "]" + fragmentManager.getBackStackEntryAt(i)
                            .name + "\n"
                    }
                    LogUtil.e(log)


                    // INCLUSIVE also pops the entry named TAG; false means nothing was popped, so
                    // the found fragment replaces the frame's content instead.
                    if (!popBackStackImmediate(
                            TAG,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    ) {
                        ft.replace(R.id.content_frame, fragment, TAG)
                    }
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    ft.addToBackStack(TAG)
                }
                ft.commit()
            }
        }
    }
}
