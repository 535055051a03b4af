/*
 * Runs the app's background entry points as Android would start them: a push message service, a
 * boot broadcast that leads to the advisory service, and the update services of two widget
 * providers. Each test runs against a local monitoring server with location permission granted and
 * a last known fix in Haifa, so each "nearest" result is expected to be a Haifa station.
 * writeStationTable fills the local station table the way the map does. runStartedService takes
 * the next service intent the app queued and runs it through create and start, then idles so that
 * its server calls finish before the assertions read notifications or widget views.
 */
package daltara.max.appollution.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.HalfScreenAppWidgetProvider;
import daltara.max.appollution.R;
import daltara.max.appollution.SimpleAppWidgetProvider;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.modules.notifications.FirebaseMessagingServiceImpl;
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity;
import stubs.server.MonitoringServer;

/** Push messages, the advisory alarm and the home-screen widgets, each started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundJobsTest.ShadowWidgetHost.class)
public class BackgroundJobsTest {

    /** The widget host's part of updating all widgets of a provider, which Robolectric leaves out. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the id-array overload with every widget id of that provider. That way
            // getViewFor sees views the app pushed by provider name.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private MonitoringServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MonitoringServer.start(18089);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location haifa = new Location(LocationManager.GPS_PROVIDER);
        haifa.setLatitude(32.80);
        haifa.setLongitude(34.99);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, haifa);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The station table as the map writes it from the server's stations. */
    private void writeStationTable() {
        List<Station> received = new ArrayList<>();
        // The station list arrives through an asynchronous callback, so the list is polled up to
        // 50 times at 100 ms. If it never arrives, the table is written with nothing.
        Station.getStations(received::addAll);
        for (int i = 0; i < 50 && received.isEmpty(); i++) AppRun.idle(100);
        StationLocationDbAdapter db = new StationLocationDbAdapter(app);
        db.open();
        for (Station s : received) {
            // Each row holds the station id, name, latitude, longitude and region id. The advisory
            // test depends on the region id to match Haifa to its region.
            db.createStationLocation(s.getStationId(), s.getName(), s.getLocation().getLatitude(), s.getLocation().getLongitude(), s.getRegionId());
        }
        db.close();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Runs the service the app asked Android to start, as Android runs it. */
    private <T extends Service> T runStartedService(Class<T> type) {
        // Takes the next intent off the queue of started services. The class-name check fails if
        // the app started a different service first.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1. The three-second idle covers the service's background work,
        // including its calls to the local server.
        T service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
        AppRun.idle(3000);
        return service;
    }

    private String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageWithTitleAndBodyPostsANotificationThatOpensTheMap() {
        Bundle message = new Bundle();
        // The gcm.n.* keys are how RemoteMessage finds a notification payload in the bundle, so
        // the title and body reach the service as a notification part.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Heat wave expected");
        message.putString("gcm.n.body", "Temperatures above seasonal average");
        Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get().onMessageReceived(new RemoteMessage(message));

        Notification posted = notifications().get(0);
        assertEquals("Heat wave expected", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertEquals(MapGoogleActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        // No gcm.n.* keys, so the message has only data and no notification part.
        message.putString("station", "101");
        Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get().onMessageReceived(new RemoteMessage(message));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theAlarmPostsTheAdvisoryOfTheNearestRegion() {
        writeStationTable();
        // The broadcast is limited to the app's own package. The assertions below expect it to
        // leave a repeating alarm every six hours, aimed at the advisory service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        AppRun.idle(200);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(TimeUnit.HOURS.toMillis(6), alarm.interval);
        assertEquals(ServiceAdvisoryNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The service is taken from the started-service queue rather than fired from the alarm, so
        // the boot handling must also have started it directly.
        runStartedService(ServiceAdvisoryNotification.class);
        // Haifa is in the North region: only the advisory naming it is posted
        assertEquals(1, notifications().size());
        Notification posted = notifications().get(0);
        assertEquals("Strong winds on the coast.", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.getChannelId());
    }

    @Test
    public void withoutLocationPermissionTheAdvisoryServicePostsNothing() {
        writeStationTable();
        // Permission is denied only after the table is written, so the permission is the one thing
        // that differs from the alarm test.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(ServiceAdvisoryNotification.class).create().startCommand(0, 1);
        AppRun.idle(2000);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void anUpdateFillsTheSimpleWidgetWithTheNearestStationAndATapOpensTheApp() {
        writeStationTable();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(SimpleAppWidgetProvider.class, R.layout.simple_app_widget_provider);
        // Drives the provider through the update broadcast, as the system sends it for this one
        // widget id. The provider is expected to start the widget service read next.
        new SimpleAppWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        ServiceUpDateDbForWidget service = runStartedService(ServiceUpDateDbForWidget.class);
        // Android 8 and later reject a foreground notification without a small icon
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());

        View widget = widgets.getViewFor(id);
        // this build has no index: the nearest station and its temperature
        assertEquals("Haifa Port", text(widget, R.id.tvWidgetSimpleZamerka));
        assertTrue(text(widget, R.id.tvWidgetIndex).contains("°C"));

        // The click fires the view's pending intent. The shadow application records the activity
        // it starts.
        widget.findViewById(R.id.imgWidgetGauge).performClick();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWidgetAddedBeforeTheAppStoredItsStationsIsFilledOnItsFirstUpdate() {
        // Empties the station table, so the service can fill the widget only by getting the
        // stations itself.
        StationLocationDbAdapter db = new StationLocationDbAdapter(app);
        db.open();
        db.deleteAllStationLocations();
        db.close();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(SimpleAppWidgetProvider.class, R.layout.simple_app_widget_provider);
        new SimpleAppWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        runStartedService(ServiceUpDateDbForWidget.class);

        assertEquals("Haifa Port", text(widgets.getViewFor(id), R.id.tvWidgetSimpleZamerka));
    }

    @Test
    public void anUpdateFillsTheHalfScreenWidgetWithTheNearestStationAndATemperature() {
        writeStationTable();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(HalfScreenAppWidgetProvider.class, R.layout.half_screen_app_widget_provider);
        // No update broadcast is sent here. The half-screen service is taken from the queue right
        // after the widget is created.
        ServiceUpDateDbForWidgetHalfScreen service = runStartedService(ServiceUpDateDbForWidgetHalfScreen.class);
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());

        View widget = widgets.getViewFor(id);
        assertEquals("Haifa Port", text(widget, R.id.tvWidgetSimpleZamerka));
        assertTrue(text(widget, R.id.tvWidgetTemp).contains("°C"));

        widget.findViewById(R.id.imgWidgetGaugeHalfScreen).performClick();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSmallWidgetUpdateWiresATapThatOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(SimpleAppWidgetProvider.class, R.layout.simple_app_widget_provider);
        // Started directly, with no station table written and no idle. The test checks only that
        // the tap on the gauge is wired to open the app.
        Robolectric.buildService(ServiceUpDateSmallWidget.class).create().startCommand(0, 1);

        widgets.getViewFor(id).findViewById(R.id.imgWidgetGauge).performClick();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
