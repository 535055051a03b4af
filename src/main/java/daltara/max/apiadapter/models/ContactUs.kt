/*
 * Contact details plus locale-keyed variants. The locale lookup falls back to the "en" entry and
 * returns null when neither key exists.
 */
package daltara.max.apiadapter.models

import android.util.Log
import java.util.HashMap

data class ContactUs(
    var job: String = "",
    var address: String = "",
    var fax: String = "",
    var name: String = "",
    var description: String = "",
    var phone: String = "",
    var email: String = "",
    var localInfos: HashMap<String, ContactUsLocalInfo> = HashMap()
) {
    fun getLocalInfoByLocale(locale: String): ContactUsLocalInfo? {
        var localInfo: ContactUsLocalInfo? = localInfos.get(locale)
        if (localInfo == null) {
            Log.e("Hey", "this is the value:$localInfo")
            localInfo = localInfos["en"]
        }
        return localInfo
    }

    /**
     * Only name, email, phone and description appear, while job, address, fax and localInfos are
     * left out.
     */
    override fun toString(): String {
        return "ContactUs{ name:" + name + " email:" + email + " " + phone + " " + description + "}"
    }

    companion object
}
