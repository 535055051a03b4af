/*
 * Holds one set of local contact details, with every field defaulting to an empty string.
 */
package daltara.max.apiadapter.models

data class ContactUsLocalInfo(
    var job: String = "",
    var address: String = "",
    var fax: String = "",
    var name: String = "",
    var description: String = "",
    var phone: String = "",
    var email: String = ""
)
