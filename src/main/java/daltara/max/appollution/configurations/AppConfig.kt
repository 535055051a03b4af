/*
 * Holds fixed, app-wide settings as a companion object that implements IAppConfig, so callers can
 * pass AppConfig itself wherever an IAppConfig is expected. The boolean and int options return
 * constants. Each menu method builds a new list of Madad entries on every call, with labels read
 * from string resources through the application context. So the application context must be ready
 * before any menu method is called. Labels follow the current locale at the time of the call.
 */
package daltara.max.appollution.configurations

import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.models.Madad
import daltara.max.appollution.models.PollutantModeDrawMap

class AppConfig {

    /**
     * A companion object is a single instance, so these overrides can be reached without creating
     * an AppConfig.
     */
    companion object : IAppConfig {

        override fun isUseNewBuildAdvisory(): Boolean = true

        override fun isUseNewDashboard(): Boolean = false

        /**
         * Ignores pollutantModeDrawMap. The menu order follows the order of the add calls, and it
         * returns a fresh list the caller can change freely.
         */
        override fun getIndexModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> {
            val res = ArrayList<Madad>()

            res.add(Madad(51, ApplicationMy.getAppContext().getString(R.string.PENMAN_EVAPORATION_etadut), "13", "12"))
            res.add(Madad(63, ApplicationMy.getAppContext().getString(R.string.PENMAN_EVAPORATION_3DAY_etadut), "13", "12"))
            res.add(Madad(64, ApplicationMy.getAppContext().getString(R.string.PENMAN_EVAPORATION_7DAY_etadut), "13", "12"))
            // These two entries pass one trailing string, while the three entries above pass two.
            res.add(Madad(45, ApplicationMy.getAppContext().getString(R.string.COOLING_HOURS_iomi), "12"))
            res.add(Madad(46, ApplicationMy.getAppContext().getString(R.string.COOLING_HOURS_ACCUMULATIVE_mectaber_onati), "12"))


            return res
        }

        /**
         * Builds nine entries, each with an empty trailing string, in the same fixed order every
         * time.
         */
        override fun getMeteoModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> {
            val res = ArrayList<Madad>()

            res.add(Madad(15, ApplicationMy.getAppContext().getString(R.string.Temp), ""))
            res.add(Madad(18, ApplicationMy.getAppContext().getString(R.string.RH_lahut), ""))
            res.add(Madad(53, ApplicationMy.getAppContext().getString(R.string.RAIN_ACCUMULATIVE_mectaber), ""))
            res.add(Madad(37, ApplicationMy.getAppContext().getString(R.string.Rain), ""))
            res.add(Madad(19, ApplicationMy.getAppContext().getString(R.string.Wind), ""))
            res.add(Madad(36, ApplicationMy.getAppContext().getString(R.string.BP_lahatc), ""))
            res.add(Madad(38, ApplicationMy.getAppContext().getString(R.string.GSR_solar), ""))
            res.add(Madad(48, ApplicationMy.getAppContext().getString(R.string.HEAT_LOAD_COW), ""))
            res.add(Madad(58, ApplicationMy.getAppContext().getString(R.string.WS_GUST_UPPER_mashav), ""))

            return res
        }

        /**
         * Always returns an empty list.
         */
        override fun getPollutantsModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> {
            val res = ArrayList<Madad>()




            return res
        }

        override fun isLanguageSelectOption(): Boolean = true
        override fun englishHebrewApp(): Boolean = true

        override fun isHasSmileOption(): Boolean = false
        override fun isIndexDisplay(): Boolean = false
        override fun autoHeaderType(): Int = 103
        override fun isShowTimeDisplayedByXTime(): Boolean = true

        override fun isShowShareApp(): Boolean = false
        override fun isShowUserGuide(): Boolean = true
        override fun isShowUserGuideSimple(): Boolean = false

        override fun isShowWeatherForecast(): Boolean = false
        override fun isShowReports(): Boolean = false

    }

}
