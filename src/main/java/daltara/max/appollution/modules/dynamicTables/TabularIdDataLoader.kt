/*
 * Fetches the chosen table's rows through tabularIDApi, which must already be set on the fragment.
 */
package daltara.max.appollution.modules.dynamicTables

import daltara.max.apiadapter.models.forecast.Tabular
import retrofit2.Response

class TabularIdDataLoader(private val fragment: DynamicTablesFragment) {
    suspend fun load(): Response<List<Tabular>> {
        return fragment.tabularIDApi.getTabularData()
    }
}
