/*
 * Holds the ordered value ranges for one pollutant and timebase and finds the range a measured
 * value falls in. Instances come from an API pollutant item or from the companion builders. They
 * turn each range value into a MonitorRange, then buildTvahOrBadid trims monitorRangeList to its
 * leading bounded ranges. getRangesArray turns that list into a boundary array whose length
 * depends on isTvah_NotBadid and the app flavor. getMonitorRangeByValue reads that array to pick a
 * search direction and to place values outside every range. monitorRangeList is a var that the
 * trimming step replaces, so read the arrays only after building.
 */
package daltara.max.apiadapter.models.bao

import android.util.Range
import daltara.max.apiadapter.EnviApi
import daltara.max.apiadapter.models.FactorRangePollutantItem
import daltara.max.apiadapter.models.FactorsRangesResponse
import daltara.max.apiadapter.models.PollutantLineInfo
import daltara.max.apiadapter.utils.Const
import daltara.max.apiadapter.utils.LogUtil
import daltara.max.apiadapter.utils.MathUtil

/**
 * pollutantLineInfos defaults to the two-key example map from the companion, not to an empty map.
 */
data class MonitorRangeInfo(val timebase:Int=0,val avg:String="avg", val polId:Int?=null, val polName:String?=null,
                            var monitorRangeList:MutableList<MonitorRange> = arrayListOf(),
                            var pollutantLineInfos: HashMap<String, PollutantLineInfo> = buildExamplePollutantLineInfos()
) {

    /**
     * timebase!! throws when the item has no timebase, and so does item!! below for any null entry
     * in the range values.
     */
    constructor(factorRangePollutantItem: FactorRangePollutantItem) : this(timebase = factorRangePollutantItem.timebase!!, polId = factorRangePollutantItem.polId, polName = factorRangePollutantItem.polName, monitorRangeList = arrayListOf()) {
        factorRangePollutantItem.factorPollutantRangeValues?.let {
            for(item in it){
                val monitorRange = MonitorRange.buildMonitorRange(item!!)
                monitorRangeList.add(monitorRange)
            }
        }
        // The list is trimmed here, so every instance built by this constructor already holds only
        // leading bounded ranges.
        buildTvahOrBadid()
        LogUtil.d(toString())
    }

    /**
     * Both array getters throw on the first range whose color or description is null, and their
     * order matches monitorRangeList.
     */
    fun getColorsArray():Array<String>{
        return monitorRangeList.map { it.color!! }.toTypedArray()
    }
    fun getDescriptionArray():Array<String>{
        return monitorRangeList.map { it.description!! }.toTypedArray()
    }


    // Lower limits of all ranges; the last range may add its upper limit and, for some flavors, its limits again
    fun getRangesArray(): Array<Float> {
        // Example with lowers 0, 50, 100, equal steps and flavor Haifa: the result is [0, 50, 100,
        // 100].
        var resultArray = mutableListOf<Float>()

        var isNotTvah= isTvah_NotBadid()
        val lastIndex = monitorRangeList.size - 1
        // With zero or one range the result is empty, and callers treat that as no match.
        if (lastIndex > 0) {
            monitorRangeList.forEachIndexed{index, monitorRange ->
                if(lastIndex != index){
                    resultArray.add(monitorRange.valueLower!!)
                }
                else{
                    resultArray.add(monitorRange.valueLower!!)
                    if(isNotTvah){
                        resultArray.add(monitorRange.valueUpper!!)
                    }
                    // The four flavor branches do the same thing: they repeat the last range's
                    // lower limit, plus its upper limit when the steps are uneven.
                    when(EnviApi.getFlavor()){
                        "AirQualityWA" -> {
                            resultArray.add(monitorRange.valueLower!!)
                            if(isNotTvah){
                                resultArray.add(monitorRange.valueUpper!!)
                            }
                        }
                        "appollution" -> {
                            resultArray.add(monitorRange.valueLower!!)
                            if(isNotTvah){
                                resultArray.add(monitorRange.valueUpper!!)
                            }
                        }
                        "Haifa" -> {
                            resultArray.add(monitorRange.valueLower!!)
                            if(isNotTvah){
                                resultArray.add(monitorRange.valueUpper!!)
                            }
                        }
                        "Thailand" -> {
                            resultArray.add(monitorRange.valueLower!!)
                            if(isNotTvah){
                                resultArray.add(monitorRange.valueUpper!!)
                            }
                        }
                    }
                }
            }

        }
        return resultArray.toTypedArray()
    }

    /**
     * Returns the first range containing value, or an end range for values beyond the boundaries,
     * or null.
     */
    fun getMonitorRangeByValue(value: Float): MonitorRange? {

        getColorsArray()
        val rangesArray = getRangesArray()
        if(value == Const.InvalidValue || rangesArray == null){
            return null
        }
        if (rangesArray.size == 0)
            return null


        val lastIndex = rangesArray.size-1

        // Direction comes from the truncated ends of the boundary array, so 0.2 and 0.9 both
        // become 0 and count as increasing.
        var decreasing= false
        if(rangesArray[0].toInt()>rangesArray[lastIndex].toInt())
            decreasing= true

        // Increasing ranges include their lower limit and exclude their upper. Decreasing ranges
        // include the upper side they start from and exclude the lower.
        for(monitorRange in monitorRangeList){
            if(decreasing){
                if((monitorRange.valueLower!! >= value) && (value > monitorRange.valueUpper!!)){
                    return  monitorRange
                }
            }
            else{
                if((monitorRange.valueLower!! <= value) && (value < monitorRange.valueUpper!!)){
                    return  monitorRange
                }
            }

        }

        // workaround when value is outside ranges
        var lowRangeValue = rangesArray[0]
        var highRangeValue = rangesArray [lastIndex]


        // The high end is the last boundary, which is usually the last range's lower limit. With
        // ranges 0–50 and 50–100, the value 120 fails the loop, exceeds 50 and gets the last
        // range.
        if (MathUtil.isSortedLilleBig(lowRangeValue, highRangeValue)){
            if(value < lowRangeValue){
                return monitorRangeList[0]
            }
            else if(value > highRangeValue){
                return monitorRangeList[monitorRangeList.size-1]
            }
        }
        else{
            if(value > highRangeValue){
                return monitorRangeList[0]
            }
            else if(value < lowRangeValue ){
                return monitorRangeList[monitorRangeList.size-1]
            }
        }
        // This is reached when value lies between the outer boundaries but no range matched, for
        // example when it equals the last upper limit on ascending ranges.
        return null

    }



    /**
     * Returns #FFFFFE for the invalid marker. Otherwise it matches an exact boundary when the
     * arrays have the same length, then the first pair of neighbouring boundaries around value.
     */
    @Deprecated(" use getMonitorRangeByValue()")
    protected fun getColorForValue(value: Float, colorsArray: Array<String>, rangesArray: Array<Float>): String? {

        if (value == Const.InvalidValue) {
            return "#FFFFFE"
        }

        val lastIndex = colorsArray.size-1
        // An exact match on a boundary returns that boundary's own color, before the pair scan.
        if (colorsArray.size == rangesArray.size) {
            for (i in colorsArray.indices) {
                if (value == rangesArray[i]) {
                    return colorsArray[i]
                }
            }
        }
        // Pairs stop before the last color index, and each pair reads rangesArray[i + 1], so
        // rangesArray needs at least as many entries as colorsArray.
        for (rangeColorIndex in 0 until lastIndex) {
            val lowerLimit = rangesArray[rangeColorIndex]
            val currentColor = colorsArray[rangeColorIndex]
            var upperRangeIndex = rangeColorIndex + 1
            val upperLimit = rangesArray[upperRangeIndex]
            var range: Range<Float>
            // The limits are put in order because Range.create throws when the lower limit is
            // above the upper. contains is inclusive, so a shared boundary goes to the earlier
            // color.
            if(MathUtil.isSortedLilleBig(lowerLimit, upperLimit)){
                range = Range.create(lowerLimit, upperLimit)
            }
            else{
                range = Range.create(upperLimit, lowerLimit)
            }

            if (range.contains(value)){
                return currentColor
            }
        }
        // workaround when value is outside ranges
        var lowRangeValue = rangesArray[0]
        var highRangeValue = rangesArray [lastIndex]


        if (MathUtil.isSortedLilleBig(lowRangeValue, highRangeValue)){
            if(value < lowRangeValue){
                return colorsArray[0]
            }
            else if(value > highRangeValue){
                return colorsArray[colorsArray.size-1]
            }
        }
        else{
            if(value > highRangeValue){
                return colorsArray[0]
            }
            else if(value < lowRangeValue ){
                return colorsArray[colorsArray.size-1]
            }
        }

        return null
    }



    internal companion object{

        @JvmStatic
        var defaultMonitorRangeInfo_Key: String="0:avg"

        /**
         * The constructor already trims the list. A second trim keeps the same list, because every
         * kept range passes the check again.
         */
        fun buildMonitorRangeInfo(factorRangePollutantItem: FactorRangePollutantItem): MonitorRangeInfo{
            val monitorRangeInfo = MonitorRangeInfo(factorRangePollutantItem)
            monitorRangeInfo.buildTvahOrBadid()
            return monitorRangeInfo
        }

        /**
         * avg defaults to an empty string here, unlike the primary constructor's "avg".
         */
        fun buildMonitorRangeInfo(timebase:Int=0, avg:String="", polId:Int?=null, polName:String?=null, monitorRangeList: MutableList<MonitorRange> = arrayListOf() ):MonitorRangeInfo{
            val monitorRangeInfo = MonitorRangeInfo(timebase = timebase, avg = avg, polId = polId, polName = polName, monitorRangeList = monitorRangeList)
            monitorRangeInfo.buildTvahOrBadid()
            return monitorRangeInfo
        }

        /**
         * Throws when the response has no item list. Items without range values are skipped, and
         * only the first item that has them contributes. The result is not trimmed by
         * buildTvahOrBadid.
         */
        fun buildIndexMonitorRangeInfo(factorsRangesResponse: FactorsRangesResponse):MonitorRangeInfo{
            val monitorRangeList:MutableList<MonitorRange> = arrayListOf()
            val ranges=factorsRangesResponse.factorRangePollutantItemList!!
            for (item in ranges) {
                if(item?.factorPollutantRangeValues== null) continue
                for(value in item.factorPollutantRangeValues!!){
                    if(EnviApi.getFlavor()=="AirQualityWA"){
                        // For AirQualityWA, a value is dropped when its index lower is 500 or its
                        // index upper is 501.
                        if(value?.indexLower!=500f && value?.indexUpper!=501f){
                            monitorRangeList.add(MonitorRange.buildIndexMonitorRange(value!!))
                        }
                    }
                    else{
                        monitorRangeList.add(MonitorRange.buildIndexMonitorRange(value!!))
                    }
                }
                break // only the first item with range values is used
            }
            val monitorRangeInfo = MonitorRangeInfo(timebase = 0, polId = Const.Pollutants.IndexKlali, polName = "Index", monitorRangeList = monitorRangeList)
            LogUtil.d(toString())
            return monitorRangeInfo
        }

        /**
         * Puts one PollutantLineInfo into the map under two keys, its first name and that name
         * with "1" appended.
         */
        @JvmStatic
        fun buildExamplePollutantLineInfos(): HashMap<String, PollutantLineInfo> {
            val map: HashMap<String, PollutantLineInfo> = HashMap()
            var item = PollutantLineInfo()
            map[item.name] = item
            // The same instance is renamed after it is stored, so both keys point to one object
            // whose name ends in "1".
            item.name = item.name + "1"
            map[item.name] = item


            return map
        }
    }

    /**
     * Keeps ranges from the start while each upper limit is non-null and at most 99999, and stops
     * at the first that fails. With uppers 50, 100, 100000, 200 only the first two are kept.
     */
    internal fun buildTvahOrBadid(): MonitorRangeInfo {

        val onlyTvahOrBadID = mutableListOf<MonitorRange>()
        if(monitorRangeList.size>0){
            val firstValue = monitorRangeList[0]

        }
        for(item in monitorRangeList){
            if(item.valueUpper==null){
                break
            }
            if(item.valueUpper!! <= 99999.0f)
                onlyTvahOrBadID.add(item)
            else{
                break
            }
        }
        // monitorRangeList now refers to a new list, so callers holding the old list do not see
        // the trim.
        monitorRangeList = onlyTvahOrBadID
        return this
    }


    fun buildContiniusOrDiscrete():MonitorRangeInfo {
        return buildTvahOrBadid();
    }

    /**
     * Returns true when the lower-limit steps between ranges, ignoring the last range, are not all
     * equal.
     */
    fun isTvah_NotBadid(): Boolean {


        if(monitorRangeList.size>0) {

            val diffValuesList = mutableListOf<Float>()
            var lastRange = monitorRangeList[0]

            // This compares index i with i − 1 for i up to size − 2. Lowers 0, 50, 150, 200 give
            // steps 50 and 100, so the result is true.
            for(i in 1..monitorRangeList.size-2){
                val nextRange= monitorRangeList[i]
                var diff: Float = 0f
                nextRange.valueLower?.let {
                    diff = it - lastRange.valueLower!!
                }
                diffValuesList.add(diff)
                lastRange = monitorRangeList[i]
            }
            // With fewer than three ranges there are no steps, so the ranges count as evenly
            // spaced.
            val firstItem = diffValuesList.firstOrNull() ?: return false
            var result = false

            for (x in diffValuesList) {
                if (x != firstItem) {
                    result = true
                    break
                }
            }

            return result
        }


        return false
    }


    /**
     * Lists all six constructor properties, including the full range list and line-info map.
     */
    override fun toString(): String {
        return "MonitorRangeInfo(timebase=$timebase, avg='$avg', polId=$polId, polName=$polName, monitorRangeList=$monitorRangeList, pollutantLineInfos=$pollutantLineInfos)"
    }


}
