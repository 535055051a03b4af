/*
 * Shows a screen of three tabs above a ViewPager2 and places it in the content frame. showFragment
 * adds a new instance under TAG when none exists. Otherwise it pops the back stack through the
 * contact-us entry, or puts the existing instance into the frame again. onCreateView inflates the
 * layout, gives the pager a FragmentAdapter and links tab selection and page changes both ways, so
 * the two always show the same index.
 */
package daltara.max.appollution.modules.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import daltara.max.appollution.R
import daltara.max.appollution.modules.contactUs.ContactUsFragment
import daltara.max.appollution.utils.LogUtil

/**
 * A simple [Fragment] subclass.
 * Use the [ForecastFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ForecastFragment : Fragment() {
    /**
     * Nullable views and adapter, filled in onCreateView; they stay null until the view is
     * created.
     */
    var tabLayout: TabLayout? = null
    var pager2: ViewPager2? = null
    var adapter: FragmentAdapter? = null

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ForecastFragment.
         */
        fun newInstance(param1: String?, param2: String?) =
                ForecastFragment().apply {
                    // The two strings go into the arguments bundle under ARG_PARAM1 and
                    // ARG_PARAM2; the no-argument newInstance below sets no arguments.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }

        /**
         * TAG, the simple class name, serves as both the fragment tag and the back stack entry
         * name, so findFragmentByTag finds the instance that an earlier showFragment added.
         */
        @JvmStatic
        val TAG = ForecastFragment::class.java.simpleName
        fun newInstance(): ForecastFragment {
            return ForecastFragment()
        }
        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The nullable cast yields null when no fragment carries this tag, which selects the
            // add branch.
            var fragment = fragmentManager.findFragmentByTag(TAG) as ForecastFragment?
            LogUtil.e("ForecastFragment=${fragment}")
            if (fragment == null) {
                // The four animations are, in order, enter, exit, pop enter and pop exit.
                fragmentTransaction.setCustomAnimations(R.anim.card_flip_right_in,
                        R.anim.card_flip_right_out,
                        R.anim.card_flip_left_in,
                        R.anim.card_flip_left_out)
                fragmentTransaction.add(R.id.content_frame, newInstance(), TAG)
                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(TAG)
                }
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                var out = "Before popping BackStackFragments:\n"
                // Walks the back stack from the top entry down to index 0; with an empty stack the
                // loop body never runs.
                for (i in fragmentManager.backStackEntryCount - 1 downTo -1 + 1) {
                    out += "[" + i + "]" + fragmentManager.getBackStackEntryAt(i).name + "\n"
                }
                LogUtil.e(out)
                // Pops synchronously through the contact-us entry, inclusive; if no such entry
                // exists the call returns false and the frame's content is replaced with the
                // existing instance instead.
                if (!fragmentManager.popBackStackImmediate(ContactUsFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                    fragmentTransaction.replace(R.id.content_frame, fragment, TAG)
                }
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentTransaction!!.addToBackStack(TAG)
            }
            fragmentTransaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_forecast, container, false)
        tabLayout = view.findViewById(R.id.tab_layout)
        pager2 = view.findViewById(R.id.view_pager2)
        // The adapter is bound to this fragment's child fragment manager and lifecycle, so the
        // pages belong to this fragment.
        adapter = FragmentAdapter(childFragmentManager, lifecycle)
        // Tab position is used directly as the page index, so the tab order below must match the
        // page order of FragmentAdapter.
        pager2!!.setAdapter(adapter)
        tabLayout!!.addTab(tabLayout!!.newTab().setText("תחזית"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("נתוני התאדות"))
        tabLayout!!.addTab(tabLayout!!.newTab().setText("טמפרטורות חזויות"))
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager2!!.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Page changes select the matching tab. The onTabSelected that follows calls
        // setCurrentItem with the page already showing, and selecting an already selected tab only
        // reaches the empty onTabReselected, so the two listeners do not loop.
        pager2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout!!.selectTab(tabLayout!!.getTabAt(position))
            }
        })
        return view
    }
}
