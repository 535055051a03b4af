/*
 * Gson-mapped response holding an index type and pollutant factor-range items, with a lookup of
 * one item by pollutant id.
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class FactorsRangesResponse(
    @SerializedName("indexType")
    val indexType: Int? = null,

    @SerializedName("data")
    val factorRangePollutantItemList: List<FactorRangePollutantItem>? = null
) {

    /**
     * Returns the first item whose polId matches; null when the list is null, empty or has no
     * match.
     */
    fun getFactorRangePollutantItemByPolId(polId: Int): FactorRangePollutantItem? {
        return factorRangePollutantItemList?.filter { it?.polId == polId }?.firstOrNull()
    }
}
