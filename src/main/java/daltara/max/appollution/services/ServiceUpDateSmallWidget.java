/*
 * Refreshes the simple widget's click targets without loading any data. Each start builds views
 * for the simple layout and pushes them to every SimpleAppWidgetProvider instance, then stops at
 * once.
 */
package daltara.max.appollution.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import daltara.max.appollution.R;
import daltara.max.appollution.SimpleAppWidgetProvider;
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity;

public class ServiceUpDateSmallWidget extends Service {
    protected Context context;
    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        // The context must be set before buildViews, which uses it to build both intents.
        context = getApplicationContext();
        RemoteViews updateViews = buildViews();
        updateWidget(updateViews);
        stopSelf();
        return START_NOT_STICKY;
    }
    private RemoteViews buildViews() {
        RemoteViews updateViews = null;
        String packageName = getPackageName();
        updateViews = new RemoteViews(packageName,
                R.layout.simple_app_widget_provider);

        PendingIntent pendSvcStart = PendingIntent.getService(this, 0,
                new Intent(context, ServiceUpDateDbForWidget.class),
                Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
        // Tapping refresh starts ServiceUpDateDbForWidget, not this service.
        updateViews.setOnClickPendingIntent(R.id.btWidgetRefresh, pendSvcStart);

        PendingIntent pendActStart = PendingIntent.getActivity(this, 0,
                new Intent(context, SplashScreenActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tapping the gauge opens SplashScreenActivity.
        updateViews.setOnClickPendingIntent(R.id.imgWidgetGauge, pendActStart);

        return(updateViews);
    }
    /**
     * Updates each of the widgets currently attached to the home screen
     * @param updateViews - the view to update
     */
    private void updateWidget(RemoteViews updateViews) {
        AppWidgetManager awm = AppWidgetManager.getInstance(this);
        ComponentName compName = new ComponentName(this,
                SimpleAppWidgetProvider.class);
        // Updating by ComponentName replaces the views of every widget instance of that provider.
        awm.updateAppWidget(compName, updateViews);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
