/*
 * Decides which of two sort types, IndexMonitors or Monitors, applies to a pollutant id being
 * drawn, picking IndexMonitors only when PollutantUtils.isIndexPollutant reports that id as an
 * index pollutant.
 */
package daltara.max.apiadapter.comparators.monitors

import daltara.max.apiadapter.utils.PollutantUtils

class MonitorsByPollutantIdsListComparatorFactory {
    /**
     * Each constant carries a label equal to its own name, which toString returns.
     */
    enum class MonitorsByPollutantIdsListSortType(private val monitorsByPollutantIdsListSortType: String){
        IndexMonitors("IndexMonitors"),
        Monitors("Monitors");

        override fun toString(): String {
            return this.monitorsByPollutantIdsListSortType
        }
    }

    companion object {
        public fun getMonitorsByPollutantIdsListComparator(monPollIdDraw: Int, sortByListPollIds: MutableList<Int>) {
            // Monitors is the default; it changes only for index pollutants.
            var monitorsByPollutantIdsListSortType = MonitorsByPollutantIdsListSortType.Monitors

            if(PollutantUtils.isIndexPollutant(monPollIdDraw)) monitorsByPollutantIdsListSortType = MonitorsByPollutantIdsListSortType.IndexMonitors

            when (monitorsByPollutantIdsListSortType) {
                MonitorsByPollutantIdsListSortType.Monitors -> {}
                MonitorsByPollutantIdsListSortType.IndexMonitors -> {}
            }
        }
    }
}
