/*
 * Refreshes a home-screen widget with the air-quality reading of the closest station that has a
 * usable, recent index. onStartCommand runs the service in the foreground, reads the last known
 * location, and orders the stored stations by distance from it. If the table is empty, it first
 * downloads the stations and stores them. It then starts LoadStationForWidget for the nearest one.
 * That task fetches the station and its latest index; on success it fills RemoteViews from
 * buildViews and pushes them through updateWidget, otherwise it advances the static iStation and
 * starts a new task for the next station. Completed paths end with stopSelf.
 */
package daltara.max.appollution.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import daltara.max.apiadapter.models.Data;
import daltara.max.apiadapter.models.Index;
import daltara.max.apiadapter.models.IndexDateEntry;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.HalfScreenAppWidgetProvider;
import daltara.max.appollution.R;
import daltara.max.appollution.SimpleAppWidgetProvider;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;

import java.util.List;

public class ServiceUpDateDbForWidget extends Service {
    public static final String TAG = ServiceUpDateDbForWidget.class.getSimpleName();
    /**
     * Distance-ordered station list; index 0 is treated as the nearest station. It is filled in
     * onStartCommand or in the download callback, and read by the task at position iStation.
     */
    List<Station> stationListSortedByDistanceFromMe;
    boolean isStartForeground = false;
    /**
     * Static, so one position is shared by every task and service instance. It indexes
     * stationListSortedByDistanceFromMe for the station currently being tried.
     */
    protected static int iStation = 0;
    /**
     * Whatever the constructor stores here is replaced by the application context at the start of
     * onStartCommand.
     */
    protected Context context;
    /**
     * Starts from the preference value with default 1. Both load branches overwrite it with a
     * station id from the list before it is used, and it only feeds the request address and log
     * lines.
     */
    int defSt;

    public ServiceUpDateDbForWidget(Context context) {
        this.context = context;
    }

    /**
     * The no-argument constructor is the one Android uses when it creates the service from an
     * intent.
     */
    public ServiceUpDateDbForWidget() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand hw 1");
        // Registering a channel whose id already exists makes no new channel, so running this on
        // every start is harmless.
        String CHANNEL_ID = "my_channel_01";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "Channel human readable title",
                // важность оповещения
                NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Service Running")
                        .setContentText("Your service is running in the foreground")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .build();

        // A failed startForeground is only logged; the station lookup below still runs.
        try {
            startForeground(1, notification);
        } catch (Exception e) {
            Log.e(TAG, "Error starting foreground service: " + e.getMessage());
        }

        // default station from the saved preferences
        context = getApplicationContext();
        SharedPreferences spfc = context.getSharedPreferences("Vaymaks", MODE_PRIVATE);
        defSt = spfc.getInt("DefaultStation", 1);
        // Resetting here makes each start, including a tap on the refresh button, begin again from
        // the nearest station.
        iStation = 0;

// make stations sorted list
        Station station = new Station();

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

// Check for the location permission at run time
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // GPS is tried first and the network provider second. If both return null, the point
            // (0, 0) is used, so the order is then relative to that point.
            Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (myLocation == null) {
                myLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (myLocation != null) {
                station.setLocation(new daltara.max.apiadapter.models.Location(myLocation.getLatitude(), myLocation.getLongitude()));
            } else {
                station.setLocation(new daltara.max.apiadapter.models.Location(0, 0));
            }
            // The adapter is opened only for the query and closed again. The download callback
            // reuses the same object and so has to reopen it.
            StationLocationDbAdapter stationLocationDbAdapter = new StationLocationDbAdapter(getApplicationContext());
            stationLocationDbAdapter.open();
            stationListSortedByDistanceFromMe = stationLocationDbAdapter.getAllStationLocationsSortedByDistanceFromStation(station);
            stationLocationDbAdapter.close();
            // An empty local table means the stations were never stored. They are downloaded,
            // written to the table, and defSt is set to the nearest station, whose load then starts.
            if (stationListSortedByDistanceFromMe.size() == 0) {
                Station.getStations(new Station.StationsReceivedListener() {
                    @Override
                    public void onStationsReceivedListener(List<Station> stations) {
                        stationLocationDbAdapter.open();
                        // The table is emptied before the inserts so the downloaded set replaces
                        // any earlier rows rather than adding to them.
                        stationLocationDbAdapter.deleteAllStationLocations();
                        for (Station station1 : stations) {
                            stationLocationDbAdapter.createStationLocation(station1.getStationId(), station1.getName(), station1.getLocation().getLatitude(), station1.getLocation().getLongitude(), station1.getRegionId());
                        }
                        stationListSortedByDistanceFromMe = stationLocationDbAdapter.getAllStationLocationsSortedByDistanceFromStation(station);
                        stationLocationDbAdapter.close();
                        // If the download yields no stations there is nothing to show, so the
                        // service stops without touching the widget.
                        if (stationListSortedByDistanceFromMe.size() >= 1) {
                            defSt = stationListSortedByDistanceFromMe.get(0).getStationId();
                            new LoadStationForWidget().execute("https://air.sviva.gov.il/api/stations/" + defSt + "?index=fast&type=json");
                        } else {
                            stopSelf();
                        }
                    }
                });

            } else {
                // Builds a log line listing the size and the ids in distance order.
                String s = "stationListSortedByDistanceFromMe.size:" + stationListSortedByDistanceFromMe.size() + " --> ";
                for (int i = 0; i < stationListSortedByDistanceFromMe.size(); i++) {
                    s += stationListSortedByDistanceFromMe.get(i).getStationId() + " ";
                }
                Log.e("Daltara", "ServiceUpDateDbForWidget " + s);
                // The list is non-empty here, so index 0, the nearest station, always exists.
                defSt = stationListSortedByDistanceFromMe.get(0).getStationId();
                Log.d("pttt", "in ServiceUpDateDbForWidget defSt = "+defSt);
                new LoadStationForWidget().execute("https://air.sviva.gov.il/api/stations/" + defSt + "?index=fast&type=json");
            }
        } else {
            // Without either location permission the widget is left as it was.
            stopSelf();
        }

        // Returns Service's default start mode; the work continues in callbacks after this
        // returns.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Carries the monitor found by getTempVal_UnitsFromStation, or null, back to the caller.
     */
    public interface MonitorWithDAtaReceivedListener {
        void onMonitorWithDAtaReceivedListener(Monitor monitor);
    }

    /**
     * Each instance handles one attempt. Its station is chosen by the shared iStation, not by the
     * argument passed to execute.
     */
    public class LoadStationForWidget extends AsyncTask<String, Void, Station> {

        public LoadStationForWidget() {
        }

        @Override
        protected Station doInBackground(String... params) {
            Station station = new Station();
            return station;
        }

        @Override
        protected void onPostExecute(Station station) {
            // for widget
            RemoteViews views = buildViews();
            int indexStationForWidget = 0;
            try {
                // If iStation is outside the list, the widget gets views holding only the click
                // handlers and layout defaults, and the service stops.
                indexStationForWidget = stationListSortedByDistanceFromMe.get(iStation).getStationId();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                updateWidget(views);
                stopSelf();
                return;
            }
            // Runs asynchronously; all widget changes happen inside this callback and the nested
            // ones.
            Station.getStation(indexStationForWidget,
                    new Station.StationReceivedListener() {
                        @Override
                        public void onStationReceivedListener(Station station) {
                            if (station != null) {
                                station.index.getLatest(new Index.IndexLatestReceivedListener() {
                                    @Override
                                    public void onIndexLatestReceivedListener(IndexDateEntry indexDateEntry) {
                                        station.getStationId();
                                        IndexValue indexLatestiwidget = null;
                                        // When the station has no latest index, indexLatestiwidget
                                        // stays null. With index display enabled, this sends the
                                        // flow to the next-station branch.
                                        if (station.getIndexLatest() != null) {
                                            indexLatestiwidget = station.getIndexLatest().getWorstIndex();
                                        }

                                        if (!AppConfig.Companion.isIndexDisplay()) {
                                            // A build without an index shows the nearest station and its temperature
                                            views.setTextViewText(R.id.tvWidgetSimpleZamerka, station.getName());
                                            // The widget is updated and the service stopped
                                            // whether or not a monitor was found. The index text
                                            // is set only when the latest value exists and reports
                                            // itself valid.
                                            getTempVal_UnitsFromStation(station, monitor -> {
                                                if (monitor != null && monitor.getMonitorLatestValue() != null && monitor.getMonitorLatestValue().isValid()) {
                                                    views.setTextViewText(R.id.tvWidgetIndex, HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(), "#FFFFFF", 0.5F));
                                                }
                                                updateWidget(views);
                                                stopSelf();
                                            });
                                        }
                                        // проверка на актуальность даты
                                        else if (indexLatestiwidget != null && indexLatestiwidget.getIndexValue().floatValue() != -9999
                                                && DateUtils.isInRangeByMinutes(station.getIndexLatest().getDate())) {
                                            // Reached only when index display is on and the worst
                                            // index is present, not -9999, and dated within the
                                            // range DateUtils accepts.
                                            Log.e("Daltara", "ServiceUpDateDbForWidget onPostExecute=station-" + station.toString() + "\n for Class-" + HalfScreenAppWidgetProvider.TAG);
                                            String stationName = station.getName();
                                            views.setTextViewText(R.id.tvWidgetSimpleZamerka, stationName);

                                            // The same IsraelMeteorology value is used twice: as
                                            // an int to choose the gauge icon and as text for the
                                            // index field.
                                            int valueStation = indexLatestiwidget.getIndexValue("IsraelMeteorology").intValue();
                                            String indexString = "" + indexLatestiwidget.getIndexValue("IsraelMeteorology");
                                            views.setTextViewText(R.id.tvWidgetIndex, indexString);

                                            int widgetIconId = Pickers.getWidgetGaugeZikitIconByIndex(valueStation);
                                            views.setImageViewResource(R.id.imgWidgetGauge, widgetIconId);
                                            String airQuality = context.getResources().getString(R.string.Air_Quality);
                                            String widgetIndexText = Pickers.getIndexDescriptionResource(indexLatestiwidget);
                                            widgetIndexText = airQuality + " " + widgetIndexText;
                                            views.setTextViewText(R.id.tvWidgetIndexText, widgetIndexText);
                                            // The index supplies its own color string.
                                            // Color.parseColor throws IllegalArgumentException on
                                            // a string it cannot parse.
                                            int color = Color.parseColor(indexLatestiwidget.getColor());
                                            views.setTextColor(R.id.tvWidgetIndexText, color);
                                            String stringWithData = DateUtil.dateToString(station.getIndexLatest().getDate(), ApplicationMy.getContext());
                                            // With a limit of 2 the split keeps everything after
                                            // the first space, so "A B C" gives part[1] = "B C".
                                            // The formatted date must contain a space, or part[1]
                                            // is out of range.
                                            String[] part = stringWithData.split(" ", 2);
                                            views.setTextViewText(R.id.tvWidgetDateUpdated, part[1]);

                                            updateWidget(views);
                                            stopSelf();
                                        }
                                        else {
                                            // Moves to the next-nearest station because the latest
                                            // worst index is missing, equals -9999 or has a date
                                            // that DateUtils.isInRangeByMinutes rejects. iStation
                                            // is reset to 0 on each service start, not here.
                                            // Once it passes the end of the list, the service
                                            // stops without updating the widget.
                                            iStation++;
                                            // The next station is looked up first. If iStation is
                                            // now past the end, the catch stops the service and no
                                            // widget update happens.
                                            try {
                                                defSt = stationListSortedByDistanceFromMe.get(iStation).getStationId();
                                                Log.d("pttt", "in ServiceUpDateDbForWidget defSt = "+defSt);
                                                new LoadStationForWidget().execute("https://air.sviva.gov.il/api/stations/" + defSt + "?index=fast&type=json");
                                            } catch (IndexOutOfBoundsException e) {
                                                stopSelf();
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                });


                            } else {
                                // A null station still refreshes the widget, but only with the
                                // click handlers from buildViews.
                                updateWidget(views);
                                stopSelf();
                            }
                        }

                    });

        }

        /**
         * Looks for monitors with pollutant id 15. For the first match it requests the latest data
         * and passes that monitor to the listener; with no match it passes null. The method always
         * returns an empty string; the result arrives only through the callback.
         */
        private String getTempVal_UnitsFromStation(final Station station, final MonitorWithDAtaReceivedListener monitorWithDAtaReceivedListener) {
            // Only the first monitor with pollutant id 15 triggers a request. The early return
            // stops the loop, so the listener is called exactly once on either path.
            List<Monitor> monitors = station.getMonitors();
            for (Monitor m : monitors) {
                if (m.getPollutantId().intValue() == 15) {
                    station.data.getLatest(new Data.DataLatestReceivedListener() {
                        @Override
                        public void onDataLatestReceivedListener(List<Monitor> monitorList) {
                            // After the latest data arrives, the monitor is fetched from the
                            // station again by id and not taken from the loop variable m.
                            Monitor mon = station.getMonitorByPollutantId(15);
                            monitorWithDAtaReceivedListener.onMonitorWithDAtaReceivedListener(mon);
                        }
                    });
                    return "";
                }
            }
            monitorWithDAtaReceivedListener.onMonitorWithDAtaReceivedListener(null);
            return "";
        }



    }

    @Override
    public void onDestroy() {
        Log.e("Daltara", "ServiceUpDateDbForWidgetonDestroy Called");
        super.onDestroy();
    }

    private RemoteViews buildViews() {
        // Each call builds a fresh RemoteViews, so nothing set by earlier updates carries over.
        // Every update therefore replaces the whole widget content.
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.simple_app_widget_provider);

        // press on refresh button to restart this service
        Intent widgetRefresh = new Intent(context, ServiceUpDateDbForWidget.class);
        // FLAG_UPDATE_CURRENT keeps any previous refresh intent valid. Tapping refresh starts this
        // service again, which runs a new load.
        PendingIntent pendingMainIntent =
                PendingIntent.getService(this, 0, widgetRefresh,
                        PendingIntent.FLAG_IMMUTABLE |
                                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.btWidgetRefresh, pendingMainIntent);

        // press on gauge to force start app
        Intent widgetpressForStartApp = new Intent(context, SplashScreenActivity.class);
        // Tapping the gauge image opens SplashScreenActivity. Because it is an activity
        // PendingIntent, sharing request code 0 with the service one causes no clash.
        PendingIntent pendingCallIntent =
                PendingIntent.getActivity(this, 0, widgetpressForStartApp,
                        PendingIntent.FLAG_IMMUTABLE |
                                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.imgWidgetGauge, pendingCallIntent);
        return views;
    }

    private void updateWidget(RemoteViews views) {
        // Every placed instance of SimpleAppWidgetProvider receives the same views.
        // HalfScreenAppWidgetProvider appears only in a log message, and its widgets are not
        // updated here.
        ComponentName componentName = new ComponentName(this, SimpleAppWidgetProvider.class);

        AppWidgetManager.getInstance(this)
                .updateAppWidget(componentName, views);
    }

}
