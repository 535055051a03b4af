/*
 * One SmellHazard per fragment instance receives the first answer. It is put into a Bundle under
 * the key "SmellHazard", and that Bundle becomes the arguments of a new SecondQuestionFragment.
 * Picking either radio button moves on at once; there is no separate next button.
 */
package daltara.max.appollution.modules.smellHazard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import daltara.max.appollution.R

/**
 * Question 1 of the smell report. Either answer is stored in AnswerQuestion1 of a new
 * SmellHazard, which then travels on to the second and third questions.
 */
class FirstQuestionFragment : Fragment() {

    private var smellHazard: SmellHazard = SmellHazard()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_first_question, container, false)
        val rgYesNo: RadioGroup = view.findViewById(R.id.rg_yes_no)
        rgYesNo.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_yes || checkedId == R.id.rb_no) {
                smellHazard.AnswerQuestion1 = checkedId == R.id.rb_yes
                moveToSecondQuestion(smellHazard)
            }
        }
        return view
    }

    private fun moveToSecondQuestion(smellHazard: SmellHazard) {
        val bundle = Bundle()
        bundle.putSerializable("SmellHazard", smellHazard)
        val fragmentManager = requireActivity().supportFragmentManager
        // An empty back stack has nothing to pop.
        if (fragmentManager.backStackEntryCount > 0) {
            // Flag 0 pops the entries above this fragment's own entry and keeps that entry.
            fragmentManager.popBackStackImmediate(javaClass.name, 0)
        }
        val fragment = SecondQuestionFragment.newInstance()
        fragment.arguments = bundle
        // The next question is added over this one rather than replacing it. Its back-stack entry
        // is named after its class, which is the kind of name the pop above looks for.
        fragmentManager.beginTransaction()
            .add(R.id.content_frame, fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    companion object {
        @JvmStatic
        val TAG: String = FirstQuestionFragment::class.java.simpleName

        fun newInstance() = FirstQuestionFragment()
    }
}
