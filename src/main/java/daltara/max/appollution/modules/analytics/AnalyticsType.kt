/*
 * Groups the screen names and events that FirebaseAnalyticsManager can log, and is never
 * instantiated itself.
 */
package daltara.max.appollution.modules.analytics

sealed class AnalyticsType private constructor() {
    enum class Screen {Launch, Login, Splash, NavigationMenu, ContactUs, Policy, UserGuide, UserGuideSimple,
        WebView, Favorites, StationsList, Map, StationDashboard, MonitorChart, PollutantInfoPopup
    }
    enum class Event {AppStart}
}
