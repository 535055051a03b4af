/*
 * Contract for a store that builds PollutantsInfo using an Android Context.
 */
package daltara.max.apiadapter.data

import android.content.Context
import daltara.max.apiadapter.models.PollutantsInfo

interface PollutantsInfoDataStore {
    fun getX(): Any
    fun getPollutantsInfo(context: Context): PollutantsInfo
}
