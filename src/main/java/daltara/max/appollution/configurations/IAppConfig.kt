/*
 * Supplies default answers to configuration questions that an app variant can override: feature
 * toggles for screens, menus and map layers, a fixed status-colour table as JSON text, and the
 * Madad lists for the index, pollutant and meteorology menus. Every member has a body, so an
 * implementing class overrides only what differs. The menu builders make a fresh list on each call
 * and read labels through ApplicationMy.appContext. getAllPollutantIdsFromMenu joins the other
 * three builders, so overriding one builder also changes the combined list.
 */
package daltara.max.appollution.configurations

import daltara.max.apiadapter.models.Region
import daltara.max.appollution.ApplicationMy
import daltara.max.appollution.R
import daltara.max.appollution.models.Madad
import daltara.max.appollution.models.PollutantModeDrawMap

interface IAppConfig {

    fun autoHeaderType(): Int {
        return 102
    }

    fun englishHebrewApp(): Boolean {
        return false
    }

    fun englishSpanishApp(): Boolean {
        return false
    }

    /**
     * Toggles are declared both as functions and as read-only properties. An implementation must
     * match the form: it writes override fun for the first and override val for the second.
     */
    fun isShowSideMenuAccessibility(): Boolean
        = false

    val isTimeEndingDataTimePresentation: Boolean
        get() = true

    val isShowSmellHazard: Boolean
        get() = false

    fun isShowPolicyFragmentOnAppStart(): Boolean
        = false

    fun existNameRegionNone(): Boolean {
        return false
    }

    fun hasBackgroundSettingsScreen(): Boolean {
        return true
    }

    val isUseZXYLayer: Boolean
        get() = false

    val isUseForecastLayer: Boolean
        get() = false

    val isUseBoundaryLayer: Boolean
        get() = false

    val isBuildPollutantsInfoFile: Boolean
        get() = false

    val isShowIndexOnly: Boolean
        get() = false

    /**
     * The type is nullable, so callers must handle null from an override, even though the default
     * is AreasDrawType.None.
     */
    val isUsingAreas: AreasDrawType?
        get() = AreasDrawType.None

    fun isLanguageSelectOption(): Boolean
        = false

    val isStartScreenOption: Boolean
        get() = true

    val isDataTimeRepresentation: Boolean
        get() = false

    val isDataTimeFormatOption: Boolean
        get() = false

    val isMapTypeOption: Boolean
        get() = true

    val isCasesForThreshold: Boolean
        get() = false

    val isShowDynamicTables: Boolean
        get() = true

    fun isIndexDisplay(): Boolean
        = true

    fun isHasSmileOption(): Boolean
        = true

    /**
     * Returns a JSON array literal of four objects. Each has a numeric ID, a Name and a Color in
     * rgba(r, g, b, a) form. A replacement should keep the same keys and valid JSON syntax.
     */
    fun tabularColorGson(): String {
        return "[\n" +
                "\t{\n" +
                "\t\t\"ID\": 1,\n" +
                "\t\t\"Name\": \"Valid\",\n" +
                "\t\t\"Color\": \"rgba(255, 255, 255, 1)\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ID\": 2,\n" +
                "\t\t\"Name\": \"InValid\",\n" +
                "\t\t\"Color\": \"rgba(255, 255, 0, 1)\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ID\": 3,\n" +
                "\t\t\"Name\": \"Alert\",\n" +
                "\t\t\"Color\": \"rgba(255, 0, 0, 1)\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"ID\": 4,\n" +
                "\t\t\"Name\": \"Warning\",\n" +
                "\t\t\"Color\": \"rgba(255, 167, 0, 1)\"\n" +
                "\t}\n" +
                "]"

    }


    val isLocationStartOption: Boolean
        get() = true

    val isSimplifyMeteoMonitorValues: Boolean
        get() = true

    fun isShowTimeDisplayedByXTime(): Boolean
        = false

    fun isShowAboutUs(): Boolean
        = true

    fun isShowUserGuide(): Boolean
        = false

    fun isShowUserGuideSimple(): Boolean
        = false

    fun isShowContactUs(): Boolean
        = true

    fun isShowShareApp(): Boolean
        = true

    fun isShowMapModePopup(): Boolean
        = true

    fun isShowWeatherForecast(): Boolean
        = false

    fun isShowReports(): Boolean
        = true

    val isHasWind: Boolean
        get() = true

    fun isShowNotValidMonitors(): Boolean
        = true

    fun isShowWindDir(): Boolean
        = true

    fun isShowMyLocationBtn(): Boolean
        = true

    fun isShowMapLastUpdate(): Boolean
        = true

    /**
     * Builds a new eight-entry list on each call. Each id is the matching pollutant-menu id with
     * the digits 321 appended: NO2 is 1 there and 1321 here. The first entry uses 321 alone.
     */
    fun getIndexModeMenu (pollutantModeDrawMap: PollutantModeDrawMap):ArrayList<Madad>{
        val indexModeMenu = ArrayList<Madad>()
        indexModeMenu.add(Madad(321,ApplicationMy.appContext.getString(R.string.IndexKlali),""))
        // The literal is parsed with toInt, so "1321" gives the same Int as writing 1321. A
        // non-numeric literal would throw NumberFormatException when the menu is built.
        indexModeMenu.add(Madad("1321".toInt(),ApplicationMy.appContext.getString(R.string.NO2),""))
        indexModeMenu.add(Madad("9321".toInt(),ApplicationMy.appContext.getString(R.string.NOX),""))
        indexModeMenu.add(Madad("3321".toInt(),ApplicationMy.appContext.getString(R.string.CO),""))
        indexModeMenu.add(Madad("2321".toInt(),ApplicationMy.appContext.getString(R.string.O3),""))
        indexModeMenu.add(Madad("4321".toInt(),ApplicationMy.appContext.getString(R.string.SO2),""))
        indexModeMenu.add(Madad("22321".toInt(),ApplicationMy.appContext.getString(R.string.PM10),""))
        indexModeMenu.add(Madad("21321".toInt(),ApplicationMy.appContext.getString(R.string.PM25),""))

        return indexModeMenu
    }

    fun showIndexImage (): Boolean{
        return true
    }

    /**
     * Nine entries in fixed display order. None of their ids collide with the index or meteorology
     * ids.
     */
    fun getPollutantsModeMenu(pollutantModeDrawMap: PollutantModeDrawMap = PollutantModeDrawMap()) : ArrayList<Madad>{
        val pollutantsMenu = ArrayList<Madad>()
        pollutantsMenu.add(Madad(8,ApplicationMy.appContext.getString(R.string.NO),""))
        pollutantsMenu.add(Madad(1,ApplicationMy.appContext.getString(R.string.NO2),""))
        pollutantsMenu.add(Madad(9,ApplicationMy.appContext.getString(R.string.NOX),""))
        pollutantsMenu.add(Madad(3,ApplicationMy.appContext.getString(R.string.CO),""))
        pollutantsMenu.add(Madad(2,ApplicationMy.appContext.getString(R.string.O3),""))
        pollutantsMenu.add(Madad(4,ApplicationMy.appContext.getString(R.string.SO2),""))
        pollutantsMenu.add(Madad(22,ApplicationMy.appContext.getString(R.string.PM10),""))
        pollutantsMenu.add(Madad(21,ApplicationMy.appContext.getString(R.string.PM25),""))
        pollutantsMenu.add(Madad(24,ApplicationMy.appContext.getString(R.string.Benzen),""))
        return pollutantsMenu
    }

    fun getMeteoModeMenu(pollutantModeDrawMap: PollutantModeDrawMap = PollutantModeDrawMap()) : ArrayList<Madad>{
        val meteoMenu = ArrayList<Madad>()
        meteoMenu.add(Madad(15,ApplicationMy.appContext.getString(R.string.Temp),""))
        meteoMenu.add(Madad(18,ApplicationMy.appContext.getString(R.string.RH),""))
        meteoMenu.add(Madad(19,ApplicationMy.appContext.getString(R.string.Wind),""))
        meteoMenu.add(Madad(20,ApplicationMy.appContext.getString(R.string.WD),""))
        meteoMenu.add(Madad(38,ApplicationMy.appContext.getString(R.string.GSR_solar),""))
        meteoMenu.add(Madad(37,ApplicationMy.appContext.getString(R.string.Rain),""))
        meteoMenu.add(Madad(36,ApplicationMy.appContext.getString(R.string.BP_lahatc),""))

        return meteoMenu
    }

    /**
     * Concatenates the index, pollutant and meteorology menus in that order, so the defaults give
     * 8 + 9 + 7 = 24 entries with distinct ids. Labels such as NO2 appear twice, so a search by
     * label finds the index entry first.
     */
    fun getAllPollutantIdsFromMenu(pollutantModeDrawMap: PollutantModeDrawMap = PollutantModeDrawMap()): List<Madad> {
        val listMadads = ArrayList<Madad>()

        listMadads.addAll(getIndexModeMenu(pollutantModeDrawMap))
        listMadads.addAll(getPollutantsModeMenu(pollutantModeDrawMap))
        listMadads.addAll(getMeteoModeMenu(pollutantModeDrawMap))

        return listMadads
    }

    /**
     * The default ignores both arguments and returns a new empty list, so callers get no entries
     * unless an implementation overrides it.
     */
    fun getListMadads(regionList: List<Region>, isIndex: Boolean): ArrayList<Madad> {
        return ArrayList()
    }

    /**
     * The getter allocates a new empty list on every access, so no two reads share one instance.
     */
    val tMenu: List<Madad>
        get() = ArrayList()

    val isUseLayersDevelopment: Boolean
        get() = false

    fun isUseNewDashboard(): Boolean
        = false

    val isUseFactorRanges_isMergePollutantsInfo: Boolean
        get() = true

    fun isUseNewBuildAdvisory(): Boolean
        = false

    fun isUseNewDetailedCharts(): Boolean
        =true
}
