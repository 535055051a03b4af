/*
 * Widget provider whose only work is starting the service that fills the widgets. It starts the
 * service in the foreground so that it may run while the app is in the background.
 */
package daltara.max.appollution;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import daltara.max.appollution.services.ServiceUpDateDbForWidgetHalfScreen;

/**
 * The half-screen home-screen widget: each update asks ServiceUpDateDbForWidgetHalfScreen to fill
 * every instance with the nearest station's values and click handlers.
 */
public class HalfScreenAppWidgetProvider extends AppWidgetProvider {

    public static String TAG = HalfScreenAppWidgetProvider.class.getSimpleName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // ContextCompat uses startForegroundService from Android 8.0 on and startService before
        // it.
        ContextCompat.startForegroundService(context, new Intent(context, ServiceUpDateDbForWidgetHalfScreen.class));
    }
}
