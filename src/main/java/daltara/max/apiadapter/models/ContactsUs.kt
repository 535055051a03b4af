/*
 * Gson model for the JSON "contacts" array, empty by default; toString then prints "ContactsUs[]".
 */
package daltara.max.apiadapter.models

import com.google.gson.annotations.SerializedName

data class ContactsUs (
    @SerializedName("contacts")
    var contactsUs: List<ContactUs> = ArrayList()
) {
    override fun toString(): String {
        return "ContactsUs$contactsUs"
    }

    companion object
}
