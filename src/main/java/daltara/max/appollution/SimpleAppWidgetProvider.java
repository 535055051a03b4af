/*
 * Widget provider whose update path does two things: it binds each widget's refresh button to
 * start ServiceUpDateDbForWidget, and it starts that service itself. onReceive first hands the
 * intent to the base class, which routes APPWIDGET_UPDATE to onUpdate, then starts the service for
 * that same action, so one update broadcast both rebinds the buttons and triggers a refresh. The
 * static updateAppWidget helper instead starts the service as a foreground service, passing the
 * layout id, widget id and this class's simple name as extras.
 */
package daltara.max.appollution;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import daltara.max.appollution.services.ServiceUpDateDbForWidget;
import daltara.max.appollution.utils.LogUtil;

import java.util.Arrays;

/**
 * Implementation of App Widget functionality.
 */
public class SimpleAppWidgetProvider extends AppWidgetProvider {

    /**
     * Holds the simple class name; it is used as the log tag and sent as the classWidget extra.
     */
    public static final String TAG;
    /**
     * Same string as the framework's widget update action, compared against incoming intents in
     * onReceive.
     */
    public static final String ACTION_UPDATE_WIDGET = "android.appwidget.action.APPWIDGET_UPDATE";


    static {TAG = SimpleAppWidgetProvider.class.getSimpleName();

    }

    /**
     * Gives every widget instance a click handler on its refresh button; no data is loaded here.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int N = appWidgetIds.length;
        LogUtil.e("SimpleAppWidgetProvider Updating widgets " + Arrays.asList(appWidgetIds));

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            Intent intentCLick = new Intent(context, ServiceUpDateDbForWidget.class);
            // Request code 0 is shared by all widget ids, so they all get the same PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                    intentCLick, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.simple_app_widget_provider);
            views.setOnClickPendingIntent(R.id.btWidgetRefresh, pendingIntent);
            // The pushed views contain only the click binding, replacing whatever RemoteViews the
            // widget held before.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Unlike onReceive, this start carries extras telling the service which layout and widget id
     * to fill.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        Intent widgetIntent = new Intent (context, ServiceUpDateDbForWidget.class)
                .putExtra("resIdWidget", R.layout.simple_app_widget_provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("classWidget", TAG);
        // A service started this way must call startForeground soon after it begins, or the system
        // stops it.
        ContextCompat.startForegroundService(context, widgetIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d(TAG, "WA IN ONRECEIVE() = " + intent.getAction());
        if (ACTION_UPDATE_WIDGET.equals(intent.getAction())) {
            Log.d(TAG, "WA IN ONRECEIVE() ENTER");
            // Started with no extras, so the service gets no widget id or layout from this path.
            context.startService(new Intent(context, ServiceUpDateDbForWidget.class));
        }
    }
}
