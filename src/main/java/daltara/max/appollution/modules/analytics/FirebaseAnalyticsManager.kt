/*
 * Sends analytics through Firebase and Google Analytics using an application context that
 * initialize stores. Initialize must run before any log method, or reading the lateinit field
 * throws. Events become named Firebase events with a fixed bundle. Screens set the Firebase
 * current screen and send a screen-view hit through a tracker built from an XML configuration.
 */
package daltara.max.appollution.modules.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.firebase.analytics.FirebaseAnalytics

import daltara.max.appollution.R

object FirebaseAnalyticsManager {
    private lateinit var applicationContext: Context

    fun initialize(applicationContext: Context){
        // The application context is stored rather than the one passed in, so this singleton never
        // keeps an activity alive.
        this.applicationContext = applicationContext.applicationContext
    }

    fun logEvent(eventAnalytics: AnalyticsType.Event) {
        val mFirebaseAnalytics=FirebaseAnalytics.getInstance(applicationContext)
        val bundle=Bundle()
        when(eventAnalytics){
            AnalyticsType.Event.AppStart->{
                bundle.putString("ApplicationStarted", "Android")
                mFirebaseAnalytics.logEvent("MaxAppStarted", bundle)

            }
        }
    }

    fun logEvent(screenAnalytics: AnalyticsType.Screen, activity: Activity) {
        val mFirebaseAnalytics=FirebaseAnalytics.getInstance(applicationContext)
        val bundle=Bundle()
        mFirebaseAnalytics?.setCurrentScreen(activity, screenAnalytics?.name, null)

        var tracker=GoogleAnalytics.getInstance(applicationContext).newTracker(R.xml.analytics_global_tracker)

        // The enum constant's name is the screen name, for example Screen.Map is reported as
        // "Map". A new tracker is built on every call.
        tracker.setScreenName(screenAnalytics?.name)
        tracker.send(HitBuilders.ScreenViewBuilder()
                .build()
        )
    }

    fun tst(){
        val mFirebaseAnalytics=FirebaseAnalytics.getInstance(applicationContext)
        val bundle=Bundle()
        bundle.putString("ApplicationStarted", "Android")
        mFirebaseAnalytics.logEvent("MaxEvent", bundle)
    }
}
