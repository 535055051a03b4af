/*
 * Hosts the user guide screen: it inflates a fixed layout, gets a fragment-scoped
 * UserGuideViewModel once the activity exists, and logs a screen view to analytics each time the
 * fragment resumes.
 */
package daltara.max.appollution.modules.userGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import daltara.max.appollution.R
import daltara.max.appollution.modules.analytics.AnalyticsType
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager

class UserGuideFragment : Fragment() {

    private lateinit var viewModel: UserGuideViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.user_guide_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance
        // comes back after a configuration change while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(UserGuideViewModel::class.java)



    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        FirebaseAnalyticsManager
            .logEvent(AnalyticsType.Screen.UserGuide, activity!!)
    }

    companion object {
        fun newInstance(): UserGuideFragment =
            UserGuideFragment()
    }

}
