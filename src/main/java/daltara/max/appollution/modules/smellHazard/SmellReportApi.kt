/*
 * POSTs the report as a JSON body; the caller judges the reply by its status and body.
 */
package daltara.max.appollution.modules.smellHazard

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Submits a smell report; the server answers with the report it stored. */
interface SmellReportApi {

    @POST("v1/envista/smell/report")
    suspend fun sendSmellReport(@Body smellHazard: SmellHazard): Response<SmellHazard>
}
