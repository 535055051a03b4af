/*
 * Singleton whose init block runs once on first access. getStationDailyIndex awaits
 * station.index.getDaily run in GlobalScope, logs the input station, and throws
 * NullPointerException if the result is null.
 */
package daltara.max.apiadapter.data.repositories

import daltara.max.apiadapter.models.Station
import daltara.max.apiadapter.utils.LogUtil
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object EnvistaDataManager2 {
    init {
        System.out.println("only first access init complete")
    }

    val isDemo = false

    suspend fun getStationDailyIndex(station: Station, date: Date): Station {
        val dailyStation  = GlobalScope.async { station.index.getDaily(station, date) }.await()
        LogUtil.e(station.toString())
        return  dailyStation!!
    }

}
