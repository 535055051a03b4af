/*
 * Builds a context wrapper whose configuration carries one chosen locale and makes that locale the
 * process-wide default list, so strings resolved through it follow that locale.
 */
package daltara.max.appollution.modules.launch

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

class ContextUtils(base: Context) : ContextWrapper(base) {
    companion object {
        fun updateLocale(c: Context, localeToSwitchTo: Locale): ContextWrapper {
            var context = c
            val resources = context.resources
            val configuration = resources.configuration
            val localeList = LocaleList(localeToSwitchTo)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            // Only the returned context uses the changed configuration.
            context = context.createConfigurationContext(configuration)
            return ContextUtils(context)
        }
    }
}
