/*
 * Runs the second step of the smell-hazard questionnaire: two yes/no radio groups fill a
 * SmellHazard object that may arrive serialized in the arguments, then pass it on to
 * ThirdQuestionFragment. Each group's listener stores its answer and marks its question as filled,
 * and the flow continues only once both flags are set. A yes on either question first shows an
 * alert whose close button and cancel both navigate, while two no answers navigate at once. The
 * static showFragment instead finds, reuses or re-adds this fragment by its simple-name tag.
 */
package daltara.max.appollution.modules.smellHazard

import android.content.DialogInterface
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
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [SecondQuestionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SecondQuestionFragment : Fragment() {
    private lateinit var rgYesNoQuestionOne: RadioGroup
    private lateinit var rbYesQuestionOne : RadioButton
    private lateinit var rbNoQuestionOne : RadioButton
    private lateinit var rgYesNoQuestionTwo: RadioGroup
    private lateinit var rbYesQuestionTwo : RadioButton
    private lateinit var rbNoQuestionTwo : RadioButton
    private var param1: String? = null
    private var param2: String? = null
    /**
     * True once question one has a yes or no selection; each listener checks the other group's
     * flag, so navigation waits until both are true.
     */
    private var fillQuestion1: Boolean = false
    private var fillQuestion2: Boolean = false
    /**
     * Shared by both listeners and handed to moveToThirdQuestion; the listeners write
     * answerQuestion2, answerQuestion3 and, on a no to question one, healthImpact.
     */
    private var smellHazard: SmellHazard =  SmellHazard()




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view= inflater.inflate(R.layout.fragment_second_question, container, false)
        rgYesNoQuestionOne=view.findViewById(R.id.rg_yes_no1)
        rbYesQuestionOne=view.findViewById(R.id.rb_yes1)
        rbNoQuestionOne=view.findViewById(R.id.rb_no1)
        rgYesNoQuestionTwo=view.findViewById(R.id.rg_yes_no2)
        rbYesQuestionTwo=view.findViewById(R.id.rb_yes2)
        rbNoQuestionTwo=view.findViewById(R.id.rb_no2)


        // Only a bundle from moveToThirdQuestion-style navigation carries the "SmellHazard" key. A
        // bundle from newInstance(param1, param2) has no such key, so the placeholder is kept.
        if (arguments != null) {
            (requireArguments().getSerializable("SmellHazard") as? SmellHazard)?.let { smellHazard = it }
        }

        // Buttons are matched by label text, not by id. Once question two is also filled, a yes
        // here always opens the alert, and a no opens it only if question two was answered yes,
        // otherwise it goes straight on. Each later change in either group runs this decision
        // again.
        rgYesNoQuestionOne.setOnCheckedChangeListener { group, checkedId ->
            val button = view.findViewById<RadioButton>(checkedId)

            if (rbYesQuestionOne.text == button.text) {
                smellHazard.apply {
                    answerQuestion2=true
                }
                fillQuestion1=true
                if (fillQuestion2) {
                    openAlertDialog()
                }
            } else if(rbNoQuestionOne.text==button.text){
                fillQuestion1=true
                smellHazard.apply {
                    answerQuestion2=false
                    // Set only on this path; a yes to question one leaves healthImpact at whatever
                    // the object already held.
                    healthImpact = 1
                }
                if (fillQuestion2) {

                    if (smellHazard.answerQuestion3!!) {
                        openAlertDialog()
                    }else{
                        moveToThirdQuestion(smellHazard)
                    }
                }
            }else{
                // Any checked id whose label matches neither button leaves question one counted as
                // unanswered.
                fillQuestion1=false
            }


        }

        // Mirrors the first listener, but writes answerQuestion3, checks answerQuestion2 and sets
        // no healthImpact.
        rgYesNoQuestionTwo.setOnCheckedChangeListener { group, checkedId ->
            val button = view.findViewById<RadioButton>(checkedId)
            if (rbYesQuestionTwo.text == button.text) {
                smellHazard.apply {
                    answerQuestion3=true
                }
                fillQuestion2=true
                if (fillQuestion1) {
                    openAlertDialog()
                }
            } else if(rbNoQuestionTwo.text==button.text){
                fillQuestion2=true
                smellHazard.apply {
                    answerQuestion3=false
                }
                if (fillQuestion1) {
                    if (smellHazard.answerQuestion2!!) {
                        openAlertDialog()
                    }else{
                        moveToThirdQuestion(smellHazard)
                    }
                }
            }else{
                fillQuestion2=false
            }


        }
        return view
    }

    /**
     * Both ways out of the dialog continue the flow: the close button navigates and then
     * dismisses, and cancelling with the back key or an outside tap navigates too, so the alert
     * informs without stopping the user.
     */
    private fun openAlertDialog() {
        val builder = AlertDialog.Builder(context!!)

        builder.setMessage(R.string.sh_alert_no_msg)
        builder.setPositiveButton(R.string.close_text, DialogInterface.OnClickListener { di, i ->
            moveToThirdQuestion(smellHazard)
            di.dismiss()
        })
        builder.setOnCancelListener { moveToThirdQuestion(smellHazard) }
        builder.show()
    }




    /**
     * Packs the answers under the same "SmellHazard" key that onCreateView reads back.
     */
    private fun moveToThirdQuestion(smellHazard1: SmellHazard) {

        val args = Bundle().apply {
            this.putSerializable("SmellHazard", smellHazard1)

        }
        val fragmentManager                                = activity!!.supportFragmentManager

        if (fragmentManager.backStackEntryCount > 0) {
            // With flags 0 the pop is not inclusive: entries above the one named with this class's
            // qualified name are removed and that entry stays; if no entry has that name, nothing
            // is popped.
            fragmentManager.popBackStackImmediate(this.javaClass.name, 0)
        }

        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment= ThirdQuestionFragment.newInstance()
        fragment.arguments =args
        fragmentTransaction.add(R.id.content_frame, fragment)
        // Recorded under the qualified class name, the form these move methods pop by, unlike the
        // simple-name tag that showFragment uses.
        fragmentTransaction.addToBackStack(fragment.javaClass.name)
        fragmentTransaction.commit()
    }



    companion object {
        private val TAG = SecondQuestionFragment::class.java.simpleName

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        fun newInstance(param1: String?, param2: String?) : SecondQuestionFragment{
            return SecondQuestionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }

        fun newInstance(): SecondQuestionFragment {
            return SecondQuestionFragment().apply {

            }
        }

        /**
         * With no fragment tagged getTAG(), a new one is added with flip animations and, if
         * requested, a back stack entry. Otherwise the back stack is logged and popped inclusively
         * down to the tag entry. A successful pop removes the old instance, so a fresh one is
         * added, and a failed pop re-places the found instance. This second case always adds a
         * back stack entry, whatever addToBackStack says.
         */
        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {
            val fragTransaction     = fragmentManager.beginTransaction()
            val existingFragment   = fragmentManager.findFragmentByTag(getTAG()) as SecondQuestionFragment?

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

                // Walks from the top entry down; with three entries it logs [2], [1], [0] in that
                // order.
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
