/*
 * Collects the reporter's first name, last name, phone and e-mail as the first step of a
 * smell-hazard report and passes them on to step two. A SmellHazard object arrives through the
 * "SmellHazard" argument, fills the fields, and is updated only after checkValidation has cleared
 * the shared validate flag. moveToStepTwo then serializes that object into the arguments of a new
 * StepTwoFragment stacked above this one. The companion's showFragment either adds a fresh
 * instance under TAG or brings the existing one back by popping the back stack.
 */
package daltara.max.appollution.modules.smellHazard

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import java.util.regex.Pattern

class StepOneFragment : Fragment() {

    private var tvPhone: EditText? = null
    private var tvFirstName: EditText? = null
    private var tvLastName: EditText? = null
    private var tvMail: EditText? = null
    /**
     * Written by checkValidation and read right after it in the click listener, so validation must
     * run before this flag is checked.
     */
    private var validate: Boolean = true
    private var btnPass: Button? = null
    /**
     * Starts empty and is replaced by the argument object, so data entered in earlier visits
     * survives going back and forth between steps.
     */
    private var smellHazard: SmellHazard = SmellHazard()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.step_one_fragment, container, false)
        tvFirstName = view.findViewById(R.id.tv_first_name)
        tvLastName = view.findViewById(R.id.tv_last_name)
        tvPhone = view.findViewById(R.id.tv_phone)
        tvMail = view.findViewById(R.id.tv_email)

        // Arguments are present when coming back with a saved SmellHazard. The cast assumes the
        // bundle holds one under that key.
        if (arguments != null) {

            smellHazard = requireArguments().getSerializable("SmellHazard") as SmellHazard
            tvFirstName!!.setText(smellHazard.firstName)
            tvLastName!!.setText(smellHazard.lastName)
            tvPhone!!.setText(smellHazard.phone)
            tvMail!!.setText(smellHazard.mail)

        }

        btnPass = view.findViewById(R.id.passStep1Button)

        btnPass?.apply {
            // Fields are copied into smellHazard only when every check passes; otherwise nothing
            // is saved and a toast is shown.
            setOnClickListener {
                checkValidation()
                if (validate) {
                    smellHazard.firstName = tvFirstName!!.text.toString()
                    smellHazard.lastName = tvLastName!!.text.toString()
                    smellHazard.phone = tvPhone!!.text.toString()
                    // An empty e-mail leaves any earlier value in smellHazard as it was.
                    if (tvMail!!.text.isNotEmpty()) {
                        smellHazard.mail = tvMail!!.text.toString()
                    }
                    moveToStepTwo()
                } else {
                    Toast.makeText(this@StepOneFragment.context, R.string.error_fill_fields, Toast.LENGTH_SHORT).show()
                }
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    private fun checkValidation() {
        // Reset on each call so a failure from an earlier click does not block a now-valid form.
        validate = true

        //First Name
        if (tvFirstName?.text.toString().isEmpty()) {
            tvFirstName?.error = getString(R.string.error_first_name_empty)
            validate = false
        } else if (tvFirstName!!.length() < 2) {
            tvFirstName?.error = getString(R.string.error_first_name_length)
            validate = false
        }

        //Last Name
        if (tvLastName?.text.toString().isEmpty()) {
            tvLastName?.error = getString(R.string.error_last_name_empty)
            validate = false
        } else if (tvLastName!!.length() < 2) {
            tvLastName?.error = getString(R.string.error_last_name_length)
            validate = false
        }

        // Phone
        if (tvPhone?.text.toString().isEmpty()) {
            tvPhone?.error = getString(R.string.error_phone_empty)
            validate = false
        } else {
            // Both the length check and the pattern check below can fire. For "052123456" (9
            // digits) the length error is set first and then replaced by the not-valid error,
            // because the later assignment wins.
            if (tvPhone == null || tvPhone.run { this?.length()!! != 10 }) {
                tvPhone?.error = getString(R.string.error_phone_length)
                validate = false
            }
            // Mobile number: "05" followed by 8 digits
            val p: Pattern = Pattern.compile("[0][5][0-9]{8}")
            if (!p.matcher(tvPhone!!.text).matches()) {
                tvPhone?.error = getString(R.string.error_phone_number_not_valid)
                validate = false
            }
        }
        // E-Mail
        if (tvMail?.text.toString().isEmpty()) {
            tvMail?.error = getString(R.string.error_email_empty)
            validate = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(tvMail?.text.toString()).matches()) {
            tvMail?.error = getString(R.string.error_email_not_valid)
            validate = false
        }
    }

    private fun moveToStepTwo() {
        val data = Bundle()
        data.putSerializable("SmellHazard", smellHazard)

        // Throws if the fragment is no longer attached to an activity.
        val activity = activity!!
        val fm = activity.supportFragmentManager

        // With flag 0 the named entry itself stays, and only entries above it are removed. If no
        // entry has this name, nothing is popped.
        if (fm.backStackEntryCount > 0)
            fm.popBackStackImmediate(this::class.java.name, 0)


        val stepTwoFragment = StepTwoFragment.newInstance()
        stepTwoFragment.arguments = data
        val trans = fm.beginTransaction()
        // Uses add rather than replace, so this fragment stays in the container beneath step two
        // and returns when the entry is popped.
        trans.add(R.id.content_frame, stepTwoFragment)
        trans.addToBackStack(stepTwoFragment::class.java.name)
        trans.commit()
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        @JvmStatic
        val TAG: String = StepOneFragment::class.java.simpleName

        /**
         * Stores the two strings under "param1"/"param2" in the arguments.
         */
        fun newInstance(param1: String, param2: String) =
                StepOneFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }

        fun newInstance(): StepOneFragment {
            return StepOneFragment()
        }

        /**
         * Finds an existing instance by TAG and either adds a new one or brings the found one
         * forward.
         */
        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment = fragmentManager.findFragmentByTag(TAG) as StepOneFragment?
            LogUtil.e("SmellFragment=" + fragment)

            if (fragment == null) {
                // The four animations are, in order, enter, exit, pop-enter and pop-exit.
                fragmentTransaction.setCustomAnimations(
                        R.anim.card_flip_right_in,
                        R.anim.card_flip_right_out,
                        R.anim.card_flip_left_in,
                        R.anim.card_flip_left_out
                )

                fragmentTransaction.add(R.id.content_frame, newInstance(), TAG)

                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(TAG)
                }

                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            } else {
                var log = "Before popping BackStackFragments:\n"
                // Lists the back stack from top (highest index) to bottom, so the log shows what
                // the pop below may remove.
                for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
                    log += "[" + i + "]" + fragmentManager.getBackStackEntryAt(i).name + "\n"
                }
                LogUtil.e(log)

                // Popping everything above this fragment's own entry leaves it on screen.
                // Only when nothing was popped is the existing fragment put in place with replace.
                if (!fragmentManager.popBackStackImmediate(TAG, 0)) {
                    fragmentTransaction.replace(R.id.content_frame, fragment, TAG)
                }

                // Unlike a new instance, a returning one fades in and still gets a fresh
                // back-stack entry under TAG.
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentTransaction.addToBackStack(TAG)
            }

            fragmentTransaction.commit()
        }
    }
}
