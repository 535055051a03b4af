/*
 * Provides a base for IAppConfig implementations, plus a companion object that is itself an
 * IAppConfig with fixed feature flags. The companion turns most features on, and leaves X-time
 * display, the accessibility side menu and both user guides off. Its three menu builders fall back
 * to IAppConfig's default bodies.
 */
package daltara.max.appollution.configurations

import daltara.max.appollution.models.Madad
import daltara.max.appollution.models.PollutantModeDrawMap

abstract class AppConfigBase : IAppConfig {
    companion object : IAppConfig {
        override fun isShowShareApp(): Boolean = true
        override fun isShowAboutUs(): Boolean = true
        override fun isShowContactUs(): Boolean = true
        override fun isShowMyLocationBtn(): Boolean = true
        override fun isShowMapLastUpdate(): Boolean = true
        override fun isShowTimeDisplayedByXTime(): Boolean = false
        override fun isShowMapModePopup(): Boolean = true
        override fun isShowWindDir(): Boolean = true
        override fun isShowSideMenuAccessibility(): Boolean = false
        override fun isShowUserGuide(): Boolean = false
        override fun isShowUserGuideSimple(): Boolean = false

        /**
         * Each super call runs the interface's default body for the given draw map, so the
         * companion adds no menu logic of its own.
         */
        override fun getIndexModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> = super.getIndexModeMenu(pollutantModeDrawMap)
        override fun getMeteoModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> = super.getMeteoModeMenu(pollutantModeDrawMap)
        override fun getPollutantsModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> = super.getPollutantsModeMenu(pollutantModeDrawMap)
    }

    override fun getIndexModeMenu(pollutantModeDrawMap: PollutantModeDrawMap): ArrayList<Madad> = super.getIndexModeMenu(pollutantModeDrawMap)
}
