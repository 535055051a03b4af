/*
 * Error model whose parseError ignores the response and returns status 0 with a null message.
 */
package daltara.max.apiadapter.models

import kotlin.jvm.JvmStatic
import retrofit2.Response

data class APIError(var statusCode: Int = 0, val message: String? = null) {

    companion object {
        @JvmStatic
        fun parseError(response: Response<*>): APIError {
            return APIError()
        }
    }
}
