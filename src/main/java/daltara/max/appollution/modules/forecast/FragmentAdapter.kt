/*
 * Feeds ViewPager2 the three forecast pages, building each page when the pager first needs its
 * position.
 */
package daltara.max.appollution.modules.forecast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The forecast pages in tab order: daily forecast, evaporation data, predicted temperatures.
 */
class FragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This count must match the branches of createFragment.
     */
    override fun getItemCount(): Int = 3

    /**
     * Position 2, and any position above it, falls to the else branch.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> WeatherForecastFragment.newInstance(null, null)
        1 -> PenmanDataForecastFragment.newInstance(null, null)
        else -> PredictTempForecastFragment.newInstance(null, null)
    }
}
