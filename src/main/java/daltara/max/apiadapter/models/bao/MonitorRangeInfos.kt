/*
 * Keeps MonitorRangeInfo entries keyed by their timebase. A later entry with the same timebase
 * replaces the earlier one, and a lookup of an unknown timebase returns null.
 */
package daltara.max.apiadapter.models.bao

data class MonitorRangeInfos(
    var monitorRangeInfos: HashMap<Int, MonitorRangeInfo> = HashMap()
) {
    constructor(monitorRangeInfosList: List<MonitorRangeInfo>) : this() {
        monitorRangeInfosList.forEach {
            addMonitorRangeInfo(it)
        }
    }

    public fun getMonitorRangeInfoByTimeBase(timeBase: Int): MonitorRangeInfo? {
        return monitorRangeInfos[timeBase]
    }

    fun addMonitorRangeInfo(monitorRangeInfo: MonitorRangeInfo): Boolean {
        // Always returns true, even when it overwrites an existing entry.
        monitorRangeInfos[monitorRangeInfo.timebase] = monitorRangeInfo
        return true
    }

    companion object
}
