/*
 * Suspending GET of the unit list; the Response wrapper leaves the status and body checks to the
 * caller.
 */
package daltara.max.appollution.modules.monitorChart

import daltara.max.apiadapter.models.Units
import retrofit2.Response
import retrofit2.http.GET

/** The units the server knows (id, name, description), relative to the host's base URL. */
interface UnitsApi {
    @GET("v1/envista/data/units")
    suspend fun getUnits(): Response<List<Units>>
}
