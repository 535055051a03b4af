/*
 * Process-wide singleton that caches the advisory, the region list and a virtual station, and
 * serves them to listeners. The fetch methods answer at once from the cache unless it is empty or
 * forceRefresh is true; otherwise they call the remote API and cache the result in the callback. A
 * fresh region list also rebuilds the LocationStations table through StationLocationDbAdapter and
 * starts latest-data and latest-index requests for every region before the caller's listener runs.
 * The setters overwrite the same cached fields, so later non-forced reads return whatever was set
 * last.
 */
package daltara.max.appollution.data;

import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.utils.LogUtil;

import java.util.List;

public class DataManager  {

    /**
     * Created when the class loads, so the null checks in both accessors find it already set.
     */
    private static DataManager mInstance= new DataManager();

    private Advisory advisoryGlobal;
    private List<Region> regionListGlobal;
    private Station virtualStation;

    public static synchronized DataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }
    public static DataManager getInstanceUsingDoubleLocking() {
        if (mInstance == null) {
            synchronized (DataManager.class) {
                if (mInstance == null) {
                    mInstance = new DataManager();
                }
            }
        }
        return mInstance;
    }

    // private constructor, not accessible outside
    private DataManager(){
    }

    private void getAdvisoryGlobal(Boolean forceRefresh, String zoneLanguage,
                                   final Advisory.AdvisoryReceivedListener advisoryReceivedListener) {
        // A null forceRefresh is treated as false.
        forceRefresh = forceRefresh == null ? false : forceRefresh;
        if (advisoryGlobal != null && !forceRefresh) {
            // A cache hit calls the listener synchronously on the caller's thread; a miss calls it
            // from the Advisory callback.
            advisoryReceivedListener.onAdvisoryReceivedListener(advisoryGlobal);
        } else {
            Advisory.getAdvisory(zoneLanguage, new Advisory.AdvisoryReceivedListener() {
                @Override
                public void onAdvisoryReceivedListener(Advisory advisory) {
                    // A null advisory is cached as null too, so the next call fetches again even
                    // without forceRefresh.
                    advisoryGlobal = advisory;
                    advisoryReceivedListener.onAdvisoryReceivedListener(advisoryGlobal);
                    if(advisoryGlobal!=null&&advisoryGlobal.getAdvisoryItemList()!=null) {
                        advisoryGlobal.getAdvisoryItemList().size();
                    }
                }
            });
        }
    }

    public void getRegionListGlobal(Boolean forceRefresh, final Regions.RegionListReceivedListener regionsReceivedListener) {
        forceRefresh = forceRefresh == null ? false : forceRefresh;
        if (regionListGlobal != null && !forceRefresh) {
            regionsReceivedListener.onRegionListReceivedListener(regionListGlobal);
        } else {
            Regions.getRegions(new Regions.RegionListReceivedListener() {
                @Override
                public void onRegionListReceivedListener(List<Region> regionList) {
                    // A null result is passed on but not cached; any earlier list stays in
                    // regionListGlobal.
                    if (regionList == null) {
                        regionsReceivedListener.onRegionListReceivedListener(null);
                    } else {
                        LogUtil.e("received regionList.size=" + regionList.size());
                        regionListGlobal = regionList;

                        StationLocationDbAdapter dbAdapter = new StationLocationDbAdapter(ApplicationMy.getAppContext());
                        dbAdapter.open();
                        // All station rows are deleted first, so the table ends up holding exactly
                        // the stations of this region list.
                        dbAdapter.deleteAllStationLocations();
                        LogUtil.e("for regionList requests(Index + Data)");
                        for (Region region : regionList) {
                            for (Station station : region.getStationsList()) {
                                dbAdapter.open();
                                dbAdapter.createStationLocation(station.getStationId(), station.getName(),
                                        station.getLocation().getLatitude(), station.getLocation().getLongitude(), station.getRegionId());
                            }

                            // The callbacks for these per-region requests are empty, so this
                            // method takes no action on their results.
                            region.data.getLatestDataAllByRegionId(region, new Region.RegionDataLatestReceivedListener() {
                                @Override
                                public void onRegionDataLatestReceivedListener(Region receivedRegion) {
                                }
                            });
                            // Hours of history for the index request come from an integer
                            // resource.
                            Integer hours=ApplicationMy.getAppContext().getResources().getInteger(R.integer.HoursBackLatestData_IndexStation);
                            region.index.getLatestIndexAllByRegionId(region, hours,
                                    new Region.RegionIndexLatestReceivedListener() {
                                        @Override
                                        public void onRegionIndexLatestReceivedListener(Region receivedRegion) {
                                        }
                                    });
                        }
                        // The database is closed after every region is processed and before the
                        // caller is notified.
                        dbAdapter.close();

                        // The listener receives the same list object that is now cached.
                        regionsReceivedListener.onRegionListReceivedListener(regionListGlobal);
                    }
                }
            });
        }
    }


    private Advisory getAdvisoryGlobal () {
        return advisoryGlobal;
    }

    /**
     * Returns the cache without fetching; it is null until a fetch succeeds or the setter is
     * called.
     */
    public List<Region> getRegionListGlobal () {
        return regionListGlobal;
    }

    public Station getVirtualStation () {
        return virtualStation;
    }

    public void setAdvisoryGlobal(Advisory advisoryGlobal){
        this.advisoryGlobal=advisoryGlobal;
    }

    /**
     * Overwrites the cache, so the next non-forced getRegionListGlobal returns this list without a
     * fetch or a database rebuild.
     */
    public void setRegionListGlobal(List<Region> regionListGlobal){
        this.regionListGlobal=regionListGlobal;
    }

    public void setVirtualStation(Station virtualStation){
        this.virtualStation=virtualStation;
    }
}
