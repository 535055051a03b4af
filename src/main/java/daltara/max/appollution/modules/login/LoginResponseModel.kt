/*
 * Plain holder of two mutable nullable strings, both null until assigned.
 */
package daltara.max.appollution.modules.login

class LoginResponseModel {
    var ApiToken: String? = null
    var Expired: String? = null
}
