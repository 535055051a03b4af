/*
 * Builds a map from pollutant id to MonitorRangeInfo out of a FactorsRangesResponse and answers
 * lookups by pollutant id. The secondary constructor adds one entry per pollutant item, then one
 * combined index entry. Nothing is added when the response or its item list is null. When two
 * items share a pollutant id, the last one is kept.
 */
package daltara.max.apiadapter.models.bao

import daltara.max.apiadapter.models.FactorsRangesResponse
import daltara.max.apiadapter.utils.Const

data class MonitorsRangesInfo(
    var monitorRangeInfoList: HashMap<Int, MonitorRangeInfo> = HashMap()
) {
    constructor(factorsRangesResponse: FactorsRangesResponse?) : this() {
        if (factorsRangesResponse?.factorRangePollutantItemList != null) {
            for (factorRangePollutantItem in factorsRangesResponse.factorRangePollutantItemList) {
                // A null item or a null polId throws NullPointerException here, which aborts
                // construction.
                monitorRangeInfoList[factorRangePollutantItem?.polId!!] =
                    MonitorRangeInfo(factorRangePollutantItem)
            }
            // The combined index is stored under its own pollutant id
            monitorRangeInfoList[Const.Pollutants.IndexKlali] =
                MonitorRangeInfo.buildIndexMonitorRangeInfo(factorsRangesResponse)
        }
    }

    private fun buildMonitorsInfos(factorsRangesResponse: FactorsRangesResponse?): MonitorsRangesInfo {
        if (factorsRangesResponse != null)
            // Unlike the constructor, this adds no index entry and returns this.
            factorsRangesResponse.factorRangePollutantItemList?.forEach {
                monitorRangeInfoList[it?.polId!!] = MonitorRangeInfo(it)
            }
        return this
    }

    public fun getMonitorRangeInfoByPolId(polId: Int): MonitorRangeInfo? {
        return monitorRangeInfoList[polId]
    }

    companion object {

        private fun buildIndexMonitorRangeInfoOLD(factorsRangesResponse: FactorsRangesResponse): MonitorRangeInfo? {

            val monitorRanges = ArrayList<MonitorRange>()
            // Only the first item that has range values is used
            for (item in factorsRangesResponse.factorRangePollutantItemList!!) {
                if (item?.factorPollutantRangeValues == null) continue
                for (values in item.factorPollutantRangeValues) {
                    monitorRanges.add(MonitorRange.buildIndexMonitorRange(values!!))
                }
                // Stops after the first item whose range values are non-null, even when that list
                // is empty.
                break
            }
            return MonitorRangeInfo(
                timebase = 0,
                polId = Const.Pollutants.IndexKlali,
                polName = "Index",
                monitorRangeList = monitorRanges
            )

        }
    }
}
