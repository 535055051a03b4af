/*
 * Holds one pollutant's display data: per-locale names and colour-range bands keyed by time base
 * and averaging type. buildPollutantInfo assembles a fresh instance from a Monitor and parallel
 * colour and threshold arrays. It turns each adjacent pair of thresholds into a MonitorRange band
 * and stores the bands in one MonitorRangeInfo under the key "0:avg". The lookup methods then read
 * the two maps, so their keys must match the format used when writing.
 */
package daltara.max.apiadapter.models

import daltara.max.apiadapter.data.PollutantsInfoManager
import daltara.max.apiadapter.models.bao.MonitorRange
import daltara.max.apiadapter.models.bao.MonitorRangeInfo
import daltara.max.apiadapter.utils.MathUtil

data class PollutantInfo (
    var name:String = "", // "PM10"
    var pollutantId: Int = 0,
    var pollutantLocalInfos: HashMap<String, PollutantLocalInfo> = HashMap(), // locale -> PollutantLocalInfo
    var pollutantRangeInfos: HashMap<String, MonitorRangeInfo> = HashMap(), // timeBase-avgType(timeBase:avgType)-> MonitorRangeInfo

){

    /**
     * Looks up the exact locale first and falls back to the "en" entry; returns null only when
     * neither key is present.
     */
    fun getPollutantLocalInfoByLocale(locale:String): PollutantLocalInfo?{

        return pollutantLocalInfos.get(locale)?: pollutantLocalInfos.get("en");
    }

    fun getMonitorRangeInfoByTimeBase(timebase:Int, avgType:String="avg"): MonitorRangeInfo? {
        // Keys have the form "timebase:avgType", so timebase 0 with the default type reads
        // "0:avg", which is the entry that buildPollutantInfo writes.
        return pollutantRangeInfos.get("$timebase:$avgType")
    }

    fun addMonitorRangeInfo(monitorRangeInfo: MonitorRangeInfo):Boolean{
        // Uses the same key format as the lookup; an entry with the same time base and average
        // replaces the old one, and the method returns true in every case.
        pollutantRangeInfos.put("${monitorRangeInfo.timebase}:${monitorRangeInfo.avg}", monitorRangeInfo);
        return true;
    }

    companion object {

        @JvmStatic
        fun buildPollutantInfo(monitor: Monitor, colors:Array<String>?, ranges:Array<Float>?) : PollutantInfo{
            val pollutantsInfoManager : PollutantsInfoManager = PollutantsInfoManager.getInstance()

            val pollutantsInfo : PollutantsInfo = pollutantsInfoManager.pollutantsInfo

            pollutantsInfo.getPollutantInfoByPolId(monitor.pollutantId)


            // Every listed locale gets its own PollutantLocalInfo, but all of them copy the same
            // monitor name, alias and units.
            val locales: ArrayList<String> = arrayListOf<String>("en", "he","iw", "ar", "es")
            val pollutantLocalInfos : HashMap<String, PollutantLocalInfo> = HashMap<String, PollutantLocalInfo>()
            val pollutantRangeInfos : HashMap<String, MonitorRangeInfo> = HashMap<String, MonitorRangeInfo>()
            var descRanges : MutableList<MonitorRange> = mutableListOf<MonitorRange>()
            var monitorRange : MonitorRange = MonitorRange()
            for (locale in locales) {

                val pollutantLocalInfo: PollutantLocalInfo = PollutantLocalInfo(
                    name = monitor.name,
                    alias = monitor.alias,
                    units = monitor.units
                )
                pollutantLocalInfos.put(locale, pollutantLocalInfo)
            }
            // Bands are built only when both arrays are present; otherwise the range info holds an
            // empty band list.
            if (colors != null && ranges!=null) {
                if (colors.size == ranges.size) {
                    // Each step before the last reads ranges[i + 1]; the last colour takes its
                    // bounds from the last two ranges.
                    for (i in 0 until colors.size) {
                        val start = ranges[i]
                        // When i is the last index this falls back to ranges[i], so a single
                        // threshold gives a band from that value to itself.
                        val end = if (i + 1 < ranges.size) ranges[i + 1] else ranges[i]
                        if(i==0){
                            // The first band keeps start and end in the order given when
                            // MathUtil.isSortedLilleBig(start, end) returns true, and swaps them
                            // otherwise.
                            val isInc = MathUtil.isSortedLilleBig(start, end)
                            if(isInc){
                                descRanges.add(MonitorRange("desc${i}", colors[i], start, end))
                            }
                            else{
                                descRanges.add(MonitorRange("desc${i}", colors[i], end, start))
                            }
                        }
                        else if(i == colors.size-1){
                            // With colours of size 3 and ranges [0, 50, 100], this last band takes
                            // the bounds 50 and 100, the same pair as band 1.
                            val tmpStart = ranges[i - 1]
                            val tmpEnd = ranges[i]
                            val isInc = MathUtil.isSortedLilleBig(tmpStart, tmpEnd)
                            if(isInc){
                                descRanges.add(MonitorRange("desc${i}", colors[i], tmpStart, tmpEnd))
                            }
                            else{
                                descRanges.add(MonitorRange("desc${i}", colors[i], tmpEnd, tmpStart))
                            }


                        }
                        else{
                            // Middle bands keep ranges[i] and ranges[i + 1] in array order, with
                            // no sortedness check.
                            descRanges.add(
                                MonitorRange(
                                    "desc${i}",
                                    colors[i],
                                    start,
                                    end
                                )
                            )

                        }


                    }

                }
                else{
                    // Here colours and ranges differ in length; every colour that has range
                    // bounds gets a band, with its bounds shown in the label.
                    for (i in 0 until minOf(colors.size, ranges.size)) {
                        if(i==0){
                            val start = ranges[i]
                            val end = if (i + 1 < ranges.size) ranges[i + 1] else ranges[i]
                            val isInc = MathUtil.isSortedLilleBig(start, end)
                            if(isInc){
                                // For ranges [0, 50] the label here is "[0] 0.0 - 50.0", because
                                // Float values print with a decimal part.
                                descRanges.add(MonitorRange("[${i}] ${start}" + " - " + "${end}", colors[i], start, end))
                            }
                            else{
                                descRanges.add(MonitorRange("[${i}] ${end}" + " - " + "${start}", colors[i], end, start))
                            }
                        }
                        else if(i == ranges.size-1){
                            val tmpStart:Float = ranges[i - 1]
                            val tmpEnd:Float = ranges[i]
                            if(MathUtil.isSortedLilleBig(tmpStart, tmpEnd)){
                                descRanges.add(MonitorRange("[${i}] ${tmpStart}" + " - " + "${tmpEnd}", colors[i], tmpStart, tmpEnd))
                            }
                            else{
                                descRanges.add(MonitorRange("[${i}] ${tmpEnd}" + " - " + "${tmpStart}", colors[i], tmpEnd, tmpStart))
                            }

                        }
                        else{
                            val start = ranges[i]
                            // This stays in bounds: here i is below both ranges.size - 1 and
                            // colors.size, so i + 1 is a valid index.
                            val end = ranges[i + 1]
                            if(MathUtil.isSortedLilleBig(start, end)){
                                descRanges.add(MonitorRange("[${i}] ${start}" + " - " + "${end}", colors[i], start, end))
                            }
                            else{
                                descRanges.add(MonitorRange("[${i}] ${end}" + " - " + "${start}", colors[i], end, start))
                            }
                        }

                    }


                }
            }
            else{
                descRanges = mutableListOf<MonitorRange>()
            }

            val timeBase = 0
            val avgType = "avg"
            // The time base is fixed at 0 with type "avg", so each built instance holds exactly
            // one range entry, stored under "0:avg".
            val monitorRangeInfo : MonitorRangeInfo = MonitorRangeInfo(timeBase, avgType, monitor.pollutantId, monitor.name, descRanges)
            pollutantRangeInfos.put("${monitorRangeInfo.timebase}:${monitorRangeInfo.avg}", monitorRangeInfo);


            // The result is a new object that owns the two maps built above; the
            // PollutantsInfoManager data is not changed.
            return PollutantInfo(
                name = monitor.name,
                pollutantId = monitor.pollutantId,
                pollutantLocalInfos = pollutantLocalInfos,
                pollutantRangeInfos = pollutantRangeInfos
            )
        }
    }




}
