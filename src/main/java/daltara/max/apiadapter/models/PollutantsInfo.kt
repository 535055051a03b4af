/*
 * Collects PollutantInfo entries into a map keyed by pollutant id, and merges entries that share
 * an id instead of replacing them. Entries arrive through the list constructor or through
 * addPollutantInfo. When an id is already stored, the new entry's range and local infos are added
 * only under keys the stored entry lacks, so the first stored values win. Lookups send every index
 * pollutant to the single IndexKlali entry. The companion builder mutates the instance held by
 * PollutantsInfoManager in place.
 */
package daltara.max.apiadapter.models

import daltara.max.apiadapter.data.PollutantsInfoManager
import daltara.max.apiadapter.utils.Const
import daltara.max.apiadapter.utils.LogUtil
import daltara.max.apiadapter.utils.PollutantUtils
import java.util.HashMap

data class PollutantsInfo(
    var pollutantsInfo: HashMap<Int, PollutantInfo> = hashMapOf(),
) {
    // constructor
    constructor(pollutantsInfoList: MutableList<PollutantInfo>) : this(){
        // Each item goes through addPollutantInfo, so duplicate ids in the list are merged rather
        // than overwritten.
        pollutantsInfoList.forEach{
            addPollutantInfo(it)
        }
    }

    /**
     * Returns null when no entry exists for the id, or, for an index pollutant, when no IndexKlali
     * entry was ever added.
     */
    fun getPollutantInfoByPolId(polId:Int):PollutantInfo?{
        // all index pollutants share one entry
        if (PollutantUtils.isIndexPollutant(polId)) return pollutantsInfo[Const.Pollutants.IndexKlali]
        return pollutantsInfo[polId]
    }

    /**
     * Always returns true. When the id exists, only the stored object's two maps change, and the
     * new entry's other fields are dropped.
     */
    fun addPollutantInfo(newPollutantInfo: PollutantInfo):Boolean{
        val pollutantInfo = pollutantsInfo[newPollutantInfo.pollutantId]
        if (pollutantInfo == null) pollutantsInfo[newPollutantInfo.pollutantId] = newPollutantInfo
        else // exist
        {
            LogUtil.d("${pollutantInfo?.name + " pid:" + pollutantInfo?.pollutantId } pollutantInfo Exist: \n    " +
                    "pollutantInfo.pollutantLocalInfos-" +
                    " [ ${pollutantInfo.pollutantLocalInfos.keys} ] -> ${pollutantInfo.pollutantLocalInfos} \n " +
                    "newPollutantInfo.pollutantLocalInfos-" +
                    " [ ${newPollutantInfo.pollutantLocalInfos.keys} ] -> ${newPollutantInfo.pollutantLocalInfos} \n    " +
                    "pollutantInfo.pollutantRangeInfos-" +
                    " [ ${pollutantInfo.pollutantRangeInfos.keys} ] -> ${pollutantInfo.pollutantRangeInfos} \n " +
                    "newPollutantInfo.pollutantRangeInfos-" +
                    " [ ${newPollutantInfo.pollutantRangeInfos.keys} ] -> ${newPollutantInfo.pollutantRangeInfos}")
            // add job that not exist
            if (pollutantInfo.pollutantRangeInfos.isEmpty()) pollutantInfo.pollutantRangeInfos.putAll(newPollutantInfo.pollutantRangeInfos)
            else {
                newPollutantInfo.pollutantRangeInfos.forEach{
                    // For example, stored keys {a} and new keys {a, b} keep the stored value for a
                    // and add b.
                    if (!pollutantInfo.pollutantRangeInfos.containsKey(it.key))
                        pollutantInfo.pollutantRangeInfos[it.key] = it.value
                }
            }
            // merge localInfos
            if (pollutantInfo.pollutantLocalInfos.isEmpty()) pollutantInfo.pollutantLocalInfos.putAll(newPollutantInfo.pollutantLocalInfos)
            else {
                newPollutantInfo.pollutantLocalInfos.forEach{
                    if (!pollutantInfo.pollutantLocalInfos.containsKey(it.key))
                        pollutantInfo.pollutantLocalInfos[it.key] = it.value
                }
            }
        }
        return true;
    }


    companion object {
        @Deprecated(message = "don't have here Pickers class, call this from main app")
        @JvmStatic
        fun buildPollutantsInfo(regions:Regions):PollutantsInfo{
            // Adds into the manager's shared instance and returns it, so repeated calls keep
            // adding to the same map.
            val pollutantsInfo = PollutantsInfoManager.getInstance().pollutantsInfo

            // get monitors from stations
            for (station in Station.getStationsFromRegions(regions.regions)) {
                for (monitor in station.monitors) {
                    // The monitor!! assertion throws if a station lists a null monitor.
                    pollutantsInfo.addPollutantInfo(PollutantInfo.buildPollutantInfo(monitor!!, null, null))
                }
            }

            return pollutantsInfo
        }
    }
}
