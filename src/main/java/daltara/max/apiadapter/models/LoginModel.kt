/*
 * Holds an API token string and its expiry string as mutable, nullable properties.
 */
package daltara.max.apiadapter.models

class LoginModel {

    var ApiToken: String? = null

    var Expired: String? = null

    private var loginApi: LoginApi? = null

    suspend fun getNewToken() {

    }


}
