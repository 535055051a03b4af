/*
 * Keeps the half-screen home-screen widget up to date. Each start runs the service in the
 * foreground, reads the device's last known location and loads the cached stations sorted by
 * distance from it, refilling the cache from the API when it is empty. LoadStationForWidget then
 * fetches the nearest station's latest index. If index display is on and that index is missing or
 * stale, it moves the shared iStation cursor to the next station and starts a new task. Once a
 * station is accepted, it fills the RemoteViews with the station's index data and asks the listed
 * stations for a monitor reading to show as the temperature. The fields defSt,
 * stationListSortedByDistanceFromMe and iStation carry state from onStartCommand through every
 * step of that callback chain.
 */
package daltara.max.appollution.services;

import android.Manifest;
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
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;

import java.util.List;

public class ServiceUpDateDbForWidgetHalfScreen extends Service {
    public  static final String TAG = "ServiceUpDateDbForWidgetHalfScreen";
    /**
     * Callback through which the task's two-argument getTempVal_UnitsFromStation hands back the
     * monitor it looked up on a station, after that station's latest data have arrived.
     */
    public interface MonitorWithDAtaReceivedListener {
        public void onMonitorWithDAtaReceivedListener(Monitor monitor);
    }
    /**
     * Id of the station whose data is requested next. It starts from the "DefaultStation"
     * preference and is overwritten with a station id from the sorted list before any loader task
     * starts.
     */
    int defSt;
    /**
     * Filled in onStartCommand and read by LoadStationForWidget and its callbacks. Index 0 is the
     * station closest to the device's last known location, or to 0,0 when there is no fix.
     */
    List<Station> stationListSortedByDistanceFromMe;
    protected Context context;
    /**
     * Cursor into stationListSortedByDistanceFromMe that advances each time a station's index is
     * rejected. Because it is static, every instance of the service shares it, and each start
     * resets it to 0.
     */
    protected static int iStation;
    boolean isStartForeground =false;
    /**
     * The context stored here is replaced by the application context in onStartCommand, so it only
     * matters before the first start.
     */
    public ServiceUpDateDbForWidgetHalfScreen(Context context) {
        super();
        this.context = context;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    /**
     * The system creates services through this no-argument constructor.
     */
    public ServiceUpDateDbForWidgetHalfScreen() {
    }
    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand hw 1");
        // Creating a channel with an id that already exists does not add a second channel, so this
        // can run on every start.
        String CHANNEL_ID = "my_channel_01";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Service Running")
                .setContentText("Your service is running in the foreground")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

        // A failure here is only logged, and the update continues without foreground status.
        try {
            startForeground(1, notification);
        } catch(Exception e) {
            Log.e(TAG, "Error starting foreground service: " + e.getMessage());
        }
        context = getApplicationContext();
        SharedPreferences vaymasPrefs = context.getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        // If the preference is absent this yields 1. Both branches that start a loader overwrite
        // defSt with the nearest station's id before using it.
        defSt = vaymasPrefs.getInt("DefaultStation", 1);
        // Resetting the cursor makes every run begin its search at the nearest station.
        iStation = 0;
        // Used only as the reference point for sorting stations by distance.
        final Station stationI = new Station();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Without either location permission the service stops and leaves the widget as it is.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "onStartCommand hw 2");
            stopSelf();
        }else {
            Log.d(TAG, "onStartCommand hw 3");
            // The GPS fix is preferred and the network fix is the fallback. With neither, 0,0 is
            // used, so the list is still sorted, only from that point.
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastKnownLocation == null) {
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (lastKnownLocation != null) {
                stationI.setLocation(new daltara.max.apiadapter.models.Location(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
            } else {
                stationI.setLocation(new daltara.max.apiadapter.models.Location(0d, 0d));
            }
            // The adapter is opened only around each query. The listener below reopens this same
            // instance when the stations arrive.
            final StationLocationDbAdapter stationLocationDbAdapter = new StationLocationDbAdapter(context);
            stationLocationDbAdapter.open();
            stationListSortedByDistanceFromMe = stationLocationDbAdapter.getAllStationLocationsSortedByDistanceFromStation(stationI);
            stationLocationDbAdapter.close();
            // An empty table means no stations are cached yet. This branch refills the table from
            // the API, sets defSt and then starts the widget load.
            if (stationListSortedByDistanceFromMe.size() == 0) {
                // The fetch is asynchronous, so onStartCommand returns before this listener runs.
                Station.getStations(new Station.StationsReceivedListener() {
                    @Override
                    public void onStationsReceivedListener(List<Station> stations) {

                        stationLocationDbAdapter.open();
                        // Old rows are deleted first so the table holds exactly the received list
                        // before it is sorted again.
                        stationLocationDbAdapter.deleteAllStationLocations();
                        for (Station station : stations) {
                            stationLocationDbAdapter.createStationLocation(station.getStationId(), station.getName(), station.getLocation().getLatitude(), station.getLocation().getLongitude(), station.getRegionId());
                        }
                        stationListSortedByDistanceFromMe = stationLocationDbAdapter.getAllStationLocationsSortedByDistanceFromStation(stationI);
                        stationLocationDbAdapter.close();
                        if (stationListSortedByDistanceFromMe.size() >= 1) {
                            defSt = stationListSortedByDistanceFromMe.get(0).getStationId();
                            new LoadStationForWidget().execute("https://air.sviva.gov.il/api/stations/" + defSt + "?index=fast&type=json");
                        } else {
                            stopSelf();
                        }
                    }
                });
            } else {
                // Builds a log line listing the station ids in distance order.
                String st="stationListSortedByDistanceFromMe.size:"+stationListSortedByDistanceFromMe.size()+" --> ";
                for(int i=0;i<stationListSortedByDistanceFromMe.size();i++)
                {
                    st=st+stationListSortedByDistanceFromMe.get(i).getStationId()+" ";
                }
                Log.e("Daltara", "ServiceUpDateDbForWidgetHalfScreen "+st);
                // The list is non-empty here, so index 0 exists.
                defSt = stationListSortedByDistanceFromMe.get(0).getStationId();
                new LoadStationForWidget().execute("https://air.sviva.gov.il/api/stations/" + defSt + "?index=fast&type=json");
            }
        }
        // With START_NOT_STICKY the system does not restart the service after killing it, so the
        // next refresh needs a new start such as the widget's refresh tap.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        Log.e("Daltara", "ServiceUpDateDbForWidgetHalfScreen onDestroy Called");
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Builds a fresh RemoteViews for the half-screen layout on each call. Tapping refresh restarts
     * this service, and tapping the gauge opens SplashScreenActivity.
     */
    private RemoteViews buildViews() {
        // Build an update that holds the updated widget contents
        RemoteViews updateViews = null;

        String packageName = getPackageName();
        updateViews = new RemoteViews(packageName,
                R.layout.half_screen_app_widget_provider);

        // Clicking refresh restarts this service
        PendingIntent pendSvcStart = PendingIntent.getService(this, 0,
                new Intent(context, ServiceUpDateDbForWidgetHalfScreen.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        updateViews.setOnClickPendingIntent(R.id.tvWidgetHalfScreenRefresh, pendSvcStart);

        // Clicking the gauge opens the splash screen
        PendingIntent pendActStart = PendingIntent.getActivity(this, 0,
                new Intent(context, SplashScreenActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        updateViews.setOnClickPendingIntent(R.id.imgWidgetGaugeHalfScreen, pendActStart);

        return(updateViews);
    }
    /**
     * Updates each of the widgets currently attached to the home screen
     * @param updateViews - the view to update
     */
    private void updateWidget(RemoteViews updateViews) {
        // Get an instance of the AppWidgetManager
        AppWidgetManager awm = AppWidgetManager.getInstance(this);

        // Get the list of widgets that we created from this provider
        ComponentName compName = new ComponentName(this,
                HalfScreenAppWidgetProvider.class);

        // Update our widgets with the new content
        awm.updateAppWidget(compName, updateViews);
    }
    /**
     * Always returns "NoTemp". The calls inside LoadStationForWidget pass a listener, so they
     * resolve to the task's two-argument method instead.
     */
    private String getTempVal_UnitsFromStation(Station station){
        String tempVal_Units="NoTemp";
        return tempVal_Units;
    }

    /**
     * doInBackground does no network work and ignores the URL passed to execute. It returns an
     * empty Station, and onPostExecute then drives the real fetch on the main thread through
     * Station.getStation. A new task is created for each retry, because an AsyncTask instance can
     * execute only once.
     */
    public class LoadStationForWidget extends AsyncTask<String, Void, Station> {
        @Override
        protected Station doInBackground(String... urls) {
                return new Station();
        }

        @Override
        protected void onPostExecute(Station station) {
            // Each attempt starts from new views that carry only the click handlers.
            final RemoteViews updateViews = buildViews();
            int stationId = defSt;
            // If iStation is past the end of the list, the widget receives views with only the
            // click handlers and the service stops.
            try {
                stationId = stationListSortedByDistanceFromMe.get(iStation).getStationId();
            }catch (IndexOutOfBoundsException e)
            {
                e.printStackTrace();
                updateWidget(updateViews);
                stopSelf();
                return;
            }
            // A null station from this asynchronous fetch also ends the run with the bare views.
            Station.getStation(stationId, new Station.StationReceivedListener() {
                @Override
                public void onStationReceivedListener(final Station station) {
                    if(null!=station){
                        station.index.getLatest(new Index.IndexLatestReceivedListener() {
                            @Override
                            public void onIndexLatestReceivedListener(IndexDateEntry indexDateEntry) {
                                IndexValue indexValue = null;
                                // The index is read from station.getIndexLatest() rather than from
                                // the callback argument.
                                if (station.getIndexLatest() != null){indexValue = station.getIndexLatest().getWorstIndex();}
                                // A station is rejected only while index display is enabled, and
                                // then only when its worst index is null, equals -9999 or has a
                                // date outside the DateUtils.isInRangeByMinutes window. Example
                                // with list [A,B,C]: A is rejected, so iStation becomes 1, defSt
                                // becomes B and a new task runs. If C is rejected too, iStation
                                // becomes 3, get throws, and the service stops without updating
                                // the widget.
                                if(AppConfig.Companion.isIndexDisplay() && (null==indexValue||indexValue.getIndexValue().floatValue()==-9999||
                                    !DateUtils.isInRangeByMinutes(station.getIndexLatest().getDate()))){
                                        iStation++;
                                        try {
                                            defSt = stationListSortedByDistanceFromMe.get(iStation).getStationId();
                                            new LoadStationForWidget().execute("https://air.sviva.gov.il/api/stations/" + defSt + "?index=fast&type=json");
                                        }catch (IndexOutOfBoundsException e)
                                        {
                                            stopSelf();
                                            e.printStackTrace();
                                        }
                                }
                                else {
                                    Log.e("Daltara", "ServiceUpDateDbForWidgetHalfScreen "+"onPostExecute=station-" + station.toString() + "\n for Class-" + HalfScreenAppWidgetProvider.TAG);
                                    // The station name is set even when index display is disabled
                                    // and indexValue is null.
                                    updateViews.setTextViewText(R.id.tvWidgetSimpleZamerka, station.getName());
                                    // A build without an index shows the nearest station and the temperature only
                                    if (indexValue != null) {
                                    updateViews.setTextViewText(R.id.tvWidgetIndex, "" + indexValue.getIndexValue("IsraelMeteorology"));
                                    updateViews.setImageViewResource(R.id.imgWidgetGaugeHalfScreen,
                                            Pickers.getWidgetGaugeZikitIconByIndex(indexValue.getIndexValue().floatValue()));
                                    String aqText = context.getResources().getString(R.string.Air_Quality);
                                    String indexDescription = Pickers.getIndexDescriptionResource(indexValue);
                                    updateViews.setTextViewText(R.id.tvWidgetIndexText, aqText + " " + indexDescription);

                                    // Color.parseColor throws IllegalArgumentException when the
                                    // string cannot be parsed as a color.
                                    int color = Color.parseColor(indexValue.getColor());
                                    updateViews.setTextColor(R.id.tvWidgetIndexText, color);

                                    // The formatted date is split at its first space, and the
                                    // second part is shown above the first: "X Y" becomes "Y" over
                                    // "X". Text with no space leaves only one element, and index 1
                                    // then throws.
                                    String[] dateStingArr = DateUtil.dateToString(station.getIndexLatest().getDate(), ApplicationMy.getContext()).split(" ", 2);
                                    updateViews.setTextViewText(R.id.tvWidgetDateUpdated, dateStingArr[1] + "\n" + dateStingArr[0]);
                                    }

                                    // One-element arrays let the anonymous listeners change these
                                    // values. Only the first valid reading is written.
                                    final boolean[] tempLoaded = {false}; // флаг, указывающий, обработана ли температура
                                    final int[] si = {0}; // индекс текущей станции

                                    // One request is sent per listed station without waiting for
                                    // any reply. The accepted station is handled with the object
                                    // already in hand, and the others are fetched by id. Replies
                                    // can arrive in any order, so the reading shown is the first
                                    // valid one to arrive, not necessarily the nearest.
                                    while (si[0] < stationListSortedByDistanceFromMe.size()) {
                                        if (!station.getStationId().equals(stationListSortedByDistanceFromMe.get(si[0]).getStationId())) {
                                          Station.getStation(stationListSortedByDistanceFromMe.get(si[0]).getStationId(), new Station.StationReceivedListener() {
                                              @Override
                                              public void onStationReceivedListener(final Station station) {
                                                  getTempVal_UnitsFromStation(station, new MonitorWithDAtaReceivedListener() {
                                                      @Override
                                                      public void onMonitorWithDAtaReceivedListener(Monitor monitor) {
                                                          // A reading is accepted only if the monitor and its
                                                          // latest value exist, the value is valid and it is
                                                          // not -9999.
                                                          if (!tempLoaded[0] && null != monitor && null != monitor.getMonitorLatestValue()
                                                                  && monitor.getMonitorLatestValue().isValid() && monitor.getMonitorLatestValue().getValue().floatValue() != -9999) {
                                                              tempLoaded[0] = true;
                                                              updateViews.setTextViewText(R.id.tvWidgetTemp, HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(),"#FFFFFF",0.5F));
                                                              LogUtil.e("getTempVal_UnitsFromStation(List):temp for widget from station:"+station.toString()+ " temp:" + Pickers.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits()));
                                                              // Pushes the views with the temperature and stops
                                                              // the service, both through stopSelf and stopService
                                                              // on this class.
                                                              updateWidget(updateViews);
                                                              stopSelf();
                                                              stopService(new Intent(context, ServiceUpDateDbForWidgetHalfScreen.class));
                                                          }
                                                      }
                                                  });
                                              }
                                          });
                                        } else {
                                            getTempVal_UnitsFromStation(station, new MonitorWithDAtaReceivedListener() {
                                                @Override
                                                public void onMonitorWithDAtaReceivedListener(Monitor monitor) {
                                                    if (!tempLoaded[0] && null != monitor && null != monitor.getMonitorLatestValue()
                                                            && monitor.getMonitorLatestValue().isValid() && monitor.getMonitorLatestValue().getValue().floatValue() != -9999) {
                                                        tempLoaded[0] = true;
                                                        updateViews.setTextViewText(R.id.tvWidgetTemp, HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(),"#FFFFFF",0.5F));
                                                        LogUtil.e("getTempVal_UnitsFromStation(firstStation):temp for widget from station:"+station.toString()+ " temp:" + Pickers.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits()));
                                                        updateWidget(updateViews);
                                                        stopSelf();
                                                        stopService(new Intent(context, ServiceUpDateDbForWidgetHalfScreen.class));
                                                    }
                                                }
                                            });
                                        }

                                        // The listeners do not read si, so advancing it right
                                        // after a request is sent does not affect them.
                                        si[0]++;
                                    }
                                    // Runs as soon as every request has been sent. It pushes the
                                    // views without a temperature and calls stopSelf, and a
                                    // temperature listener that fires later pushes the views
                                    // again.
                                    updateWidget(updateViews);
                                    stopSelf();
                                }
                            }
                        });
                    } else {
                        updateWidget(updateViews);
                        stopSelf();
                    }
                }

            });

        }

        /**
         * For each monitor with pollutant id 15, it requests the station's latest data and then
         * passes that pollutant's monitor from the station to the listener. With no such monitor
         * the listener is never called, and with several the listener is called once per matching
         * monitor. The returned string is always empty.
         */
        private String getTempVal_UnitsFromStation(final Station station, final MonitorWithDAtaReceivedListener monitorWithDAtaReceivedListener){
            String tempVal_Units="";
            if (station != null && station.getMonitors() != null) {
                for (final Monitor monitor : station.getMonitors()) {
                    if (monitor.getPollutantId() == 15) {
                        station.data.getLatest(new Data.DataLatestReceivedListener() {
                            @Override
                            public void onDataLatestReceivedListener(List<Monitor> monitors) {
                                final Monitor monitor2 = station.getMonitorByPollutantId(monitor.getPollutantId());
                                monitorWithDAtaReceivedListener.onMonitorWithDAtaReceivedListener(monitor2);
                            }
                        });
                    }
                }
            }

            return tempVal_Units;
        }
    }
}
