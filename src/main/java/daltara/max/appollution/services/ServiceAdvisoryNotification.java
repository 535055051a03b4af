/*
 * Posts advisory notifications for the region around the device's last known position by chaining
 * three asynchronous lookups from onStartCommand: the advisory, the station closest to the device,
 * and that station's region. The closest station comes from a local station cache ordered by
 * distance, which is refilled from the station API when the query returns no rows. Each advisory
 * item with a comma-separated country piece found in the region name becomes one notification. The
 * callbacks call stopSelf once the station or region lookup has finished.
 */
package daltara.max.appollution.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity;
import daltara.max.appollution.utils.LogUtil;

import java.util.List;

public class ServiceAdvisoryNotification extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when it is started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("ServiceAdvisoryNotification:onCreate Called");
    }

    @Override
    public int onStartCommand(Intent intent, int flags,
                              int startId) {
        final String advisoryIndex = getString(R.string.site_table);
        Log.d("pttt","in ServiceAdvisoryNotification make call to Advisory with index");
        // Each lookup reports through a listener, so each later step runs inside the previous
        // callback and nothing after this call waits for them.
        Advisory.getAdvisory(advisoryIndex,new Advisory.AdvisoryReceivedListener(){
            @Override
            public void onAdvisoryReceivedListener(Advisory advisory){
                if (advisory!=null){
                    getClosestStation(new StationClosestToMeFindListener(){
                        @Override
                        public void onStationClosestToMeFindListener(Station station)
                        {
                            if (station!=null){
                                getRegionMyByStationClosest(station,new RegionMyFindListener(){
                                    @Override
                                    public void onRegionMyFindListener(Region region)
                                    {
                                        if (region!=null){
                                            LogUtil.e("ServiceAdvisoryNotification: onRegionMyFindListener: "+region.getName());
                                            // m serves as both notification id and request code.
                                            // It counts only matched items, so ids run 0, 1, 2 in
                                            // match order, and a later run reuses them and
                                            // replaces earlier notifications that have the same
                                            // id.
                                            int m = 0;
                                            for (Advisory.AdvisoryItem item : advisory.getAdvisoryItemList()) {
                                                // The pieces are not trimmed, so a list such as
                                                // "North, South" yields " South" with its leading
                                                // space, and the region name must contain it exactly
                                                // as written.
                                                String[] strings = item.getCountry().split(",");
                                                for (String i : strings) {
                                                    // Example: a country list of "North,South" and a
                                                    // region name of "North Coast" match on "North",
                                                    // which posts one notification for this item.
                                                    if (region.getName().contains(i)) {
                                                        String title = item.getShowComments();
                                                        Log.d("pttt","title = " + title + ", countryStr = " + i);
                                                        showNotification(m, title, item.toString());
                                                        m++;
                                                        // Leaving after the first matching piece keeps one
                                                        // notification per advisory item even when several
                                                        // pieces match.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // This is reached for both a found and a missing region,
                                        // so the service stops after either result of the region
                                        // lookup.
                                        stopSelf();
                                    }
                                });
                            } else {
                                stopSelf();
                            }
                        }
                    });
                }
            }
        });

        // The callbacks stop the service once the lookups have finished.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("ServiceAdvisoryNotification:onDestroy Called");
    }

    public interface StationClosestToMeFindListener{
        void onStationClosestToMeFindListener(Station station);
    }
    /**
     * Reports the nearest station through the listener, either at once from the cache or later
     * from the station download. It reports null when neither location permission is granted, when
     * the download fails, or when no stations are available.
     */
    public void getClosestStation(final StationClosestToMeFindListener stationClosestToMeFindListener){

        final Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("Vaymaks",MODE_PRIVATE);
        sharedPreferences.getInt("DefaultStation",1);

        Station station= new Station();
        LocationManager lm = (LocationManager)context.getSystemService
                (Context.LOCATION_SERVICE);
        // check for permissions
        if (ActivityCompat.checkSelfPermission(ServiceAdvisoryNotification.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ServiceAdvisoryNotification.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            // Without either location permission the listener gets null, which stops the service.
            stationClosestToMeFindListener.onStationClosestToMeFindListener(null);
            return;
        }
        // finding last location broadcast by GPS sensor
        Location myLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The last GPS fix is preferred, and the network provider is asked only when GPS has none.
        if (myLocation==null){
            // finding last location broadcast by Network provider
            myLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if(myLocation !=null){
            station.setLocation(new daltara.max.apiadapter.models.Location(myLocation.getLatitude(), myLocation.getLongitude()));
        }
        else{
            // With no known fix, (0,0) becomes the reference point, so stations are ordered by
            // their distance from that point.
            station.setLocation(new daltara.max.apiadapter.models.Location(0,0));
        }

        // Stations sorted by distance from my location; fall back to the API when the cache is empty
        StationLocationDbAdapter stationLocationDbAdapter = new StationLocationDbAdapter(this.getApplicationContext());
        stationLocationDbAdapter.open();
        // The Station built above only carries the reference location for the distance ordering,
        // and element 0 of the result is the closest station.
        final List<Station> stationListSortedByDistanceFromMe = stationLocationDbAdapter.getAllStationLocationsSortedByDistanceFromStation(station,1);
        stationLocationDbAdapter.close();
        // An empty cache triggers a download, and in that case the listener is called later from
        // the API callback instead of before this method returns.
        if (stationListSortedByDistanceFromMe.size()==0) {
            Station.getStations(new Station.StationsReceivedListener() {
                @Override
                public void onStationsReceivedListener(List<Station> vStationsList) {
                    if (vStationsList == null) {
                        stationClosestToMeFindListener.onStationClosestToMeFindListener(null);
                    } else {
                        stationLocationDbAdapter.open();
                        // The cache is cleared first, so the downloaded list replaces it instead
                        // of adding duplicate rows.
                        stationLocationDbAdapter.deleteAllStationLocations();
                        for (Station receivedStation : vStationsList) {
                            stationLocationDbAdapter.createStationLocation(receivedStation.getStationId(), receivedStation.getName(), receivedStation.getLocation().getLatitude(), receivedStation.getLocation().getLongitude(), receivedStation.getRegionId());
                        }
                        // The re-query result goes into the same list that the callback captured,
                        // so element 0 is the nearest of the freshly stored rows.
                        stationListSortedByDistanceFromMe.addAll(stationLocationDbAdapter.getAllStationLocationsSortedByDistanceFromStation(station,1));
                        stationLocationDbAdapter.close();
                        if (stationListSortedByDistanceFromMe.size() >= 1) {

                            stationClosestToMeFindListener.onStationClosestToMeFindListener(stationListSortedByDistanceFromMe.get(0));
                        } else {
                            stationClosestToMeFindListener.onStationClosestToMeFindListener(null);
                        }
                    }
                }
            });
        }else{
            // Builds a log line of the cached station ids in distance order, for example
            // "stationListSortedByDistanceFromMe.size:2 --> 7 3 ".
            String st = "stationListSortedByDistanceFromMe.size:"+stationListSortedByDistanceFromMe.size()+" --> ";
            for (int i = 0;i<stationListSortedByDistanceFromMe.size();i++){
                st +=stationListSortedByDistanceFromMe.get(i).getStationId() + " ";
            }
            LogUtil.e("ServiceAdvisoryNotification "+ st );

            int closestStationId = stationListSortedByDistanceFromMe.get(0).getStationId();

            stationClosestToMeFindListener.onStationClosestToMeFindListener(stationListSortedByDistanceFromMe.get(0));
        }
    }

    public interface RegionMyFindListener{
        void onRegionMyFindListener (Region region);
    }
    public void getRegionMyByStationClosest (Station station, final RegionMyFindListener regionMyFindListener){
        // The region is fetched by the closest station's region id. A missing region is passed on
        // as null so the caller can still stop the service.
        Region.getRegion(station.getRegionId(), new Region.RegionReceivedListener() {
            @Override
            public void onRegionReceivedListener(Region region) {
                if (region!=null){
                    regionMyFindListener.onRegionMyFindListener(region);
                }else{
                    regionMyFindListener.onRegionMyFindListener(null);
                }
            }
        });
    }

    /**
     * The ticker string serves as both ticker and title, and the text fills both the content line
     * and the expanded big-text style.
     */
    public void showNotification(int index,String ticker, String text) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Using the index as the request code keeps a separate PendingIntent per notification id.
        // Each one opens the splash screen activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, index, new Intent(this, SplashScreenActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        Notification.Builder mBuilder =
                new Notification.Builder(this, getString(R.string.default_notification_channel_id))
                        .setTicker(ticker)
                        .setContentTitle(ticker)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setSound(sound)
                        .addAction(R.mipmap.ic_launcher, getApplicationContext().getResources().getString(R.string.app_name), pendingIntent)
                        .setStyle(new Notification.BigTextStyle().bigText(text));
        Notification mNotification = mBuilder.build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // FLAG_AUTO_CANCEL is also set on the built notification, so tapping it removes the
        // notification.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);
        final CharSequence name = "Alerts";
        final int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // The channel is created on every call. Creating a channel whose id already exists does
        // not change that channel's importance.
        NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
        notificationManager.createNotificationChannel(mChannel);

        // Notifying with an index that is already shown replaces that notification.
        notificationManager.notify(index, mNotification);
        // Each posted notification asks the service to stop. The loop in onStartCommand runs
        // within a single callback, so it still posts the remaining matches.
        stopSelf();
    }

    public void cancelNotification(int index) {
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification with the same id that showNotification received as its index.
        notificationManager.cancel(index);
    }
}
