/*
 * Loads regions and their per-region and per-station data from the network. getRegions requests
 * regions through ApiClient with the unit-conversion ids. Each emitted Regions is tagged with its
 * source, adjusted for the current flavor, and saved through LocalFileEnvistaDataStore so a later
 * local load can read it. The other methods pass each Region or Station to loaders on its data and
 * index members or to the daily index endpoint, and return Observables of the same objects after
 * they are updated. Both constructors leave a local store in place to save into.
 */
package daltara.max.apiadapter.data.remote;

import android.util.Log;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.data.EnvistaDataStore;
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;
import daltara.max.apiadapter.models.DateParts;
import daltara.max.apiadapter.models.IndexDataSet;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.LogUtil;
import daltara.max.apiadapter.utils.MultitaskingUtils;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RemoteEnvistaDataStore implements EnvistaDataStore {
    public static final String TAG = "RemoteEnvistaDataStore";

    /**
     * Field injection can only happen after construction, so the no-arg constructor always finds
     * this null and creates its own store; a later injection may replace it.
     */
    @Inject
    LocalFileEnvistaDataStore mLocalFileEnvistaDataStore;

    public RemoteEnvistaDataStore() {
        LogUtil.d("constr localFileEnvistaDataStore:" + mLocalFileEnvistaDataStore);
        if (mLocalFileEnvistaDataStore == null) mLocalFileEnvistaDataStore = new LocalFileEnvistaDataStore();
    }

    public RemoteEnvistaDataStore(LocalFileEnvistaDataStore mLocalFileEnvistaDataStore) {
        LogUtil.e("constr localFileEnvistaDataStore:" + mLocalFileEnvistaDataStore);
        this.mLocalFileEnvistaDataStore = mLocalFileEnvistaDataStore;
    }

    @Override
    public Observable<Regions> getRegions() {
        LogUtil.e("Try Load from RemoteEnvistaDataStore");
        String TAG_LOG = "RemoteEnvistaDataStore -> getRegions -> call";
        Log.d("Api call", TAG_LOG + " =  getRegionsObservable");
        return ApiClient.getApi().getRegionsObservable(true, EnviApi.getUnitConvertionIds())
                .doOnNext(new Action1<Regions>() {
                    @Override
                    public void call(Regions regions) {
                        // The source is tagged with the outer class's name, because inside the
                        // anonymous Action1 a bare getClass() would name the anonymous class.
                        regions.source = RemoteEnvistaDataStore.this.getClass().getSimpleName();
                        LogUtil.e(regions.source + " received");

                        // Flavor-specific monitor adjustments by pollutant id
                        String flavor = EnviApi.getFlavor();
                        // Only the two listed flavors are adjusted. For example, a CO monitor gets
                        // units "mg/m3" and an NO monitor is set inactive; all other monitors and
                        // flavors pass through unchanged.
                        switch (flavor) {
                            case "SvivaNow":
                            case "appollution": {
                                for (Region region : regions.getRegions()) {
                                    for (Station station : region.getStationsList()) {
                                        for (Monitor monitor : station.getMonitors()) {
                                            switch (monitor.getPollutantId()) {
                                                case Const.Pollutants.CO:
                                                    monitor.setUnits("mg/m3");
                                                    break;
                                                case Const.Pollutants.NO:
                                                    monitor.setActive(false);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Log.d("Api Call", "in call receive ");
                        // The save runs in doOnNext before the item goes downstream, so
                        // subscribers receive the regions after the write has been attempted. A
                        // failed save is only logged.
                        boolean isSave = mLocalFileEnvistaDataStore.saveRegionsToFile(regions);
                        LogUtil.e("regionsToFile isSaved: " + isSave);
                    }
                });
    }

    /**
     * The per-region loads start when this method runs, not on subscription; the regions are then
     * emitted one by one.
     */
    public Observable<Region> getRegionLatestData(Regions regions) {
        if(regions.getRegions() != null) {
            for (Region region : regions.getRegions()) {
                region.data.getLatestDataAllByRegionId(region);
            }
        }
        return Observable.from(regions.getRegions());
    }
    /**
     * Same eager loading as above, but the whole Regions object is emitted once.
     */
    private Observable<Regions> getRegionsLatestData(Regions regions) {
        LogUtil.e("Try Load from RemoteEnvistaDataStore");

        for (Region region : regions.getRegions()) {
            region.data.getLatestDataAllByRegionId(region);
        }

        return Observable.just(regions);
    }

    /**
     * Unlike the list version, the loading for this one region is left to the Observable returned
     * by the region's data member.
     */
    public Observable<Region> getRegionLatestData(Region region) {
        return region.data.getLatestDataAllByRegionIdObservable(region).toObservable();
    }

    private Observable<Region> getRegionLatestIndex(Regions regions) {
        if(regions.getRegions() != null) {
            for (Region region : regions.getRegions()) {
                // Index loads use the hours-back window taken from EnviApi.
                region.index.getLatestIndexAllByRegionId(region, EnviApi.getHoursBackLatestData_IndexStation());
            }
        }
        return Observable.from(regions.getRegions());
    }

    public Observable<Region> getRegionLatestIndex(Region region) {
        return region.index.getLatestIndexAllByRegionIdObservable(region).toObservable();
    }

    public Observable<Station> getStationDailyIndex(Station station, Date date) {
        LogUtil.e(MultitaskingUtils.printIsMainThread());
        // The date is converted through DateParts, and its string form is sent to the daily index
        // service.
        DateParts dateForService = new DateParts(date);
        String TAG_LOG = "getIndexFastServiceDailyObservable";
        Log.d("Api call", "call =  " + TAG_LOG);
        Observable<IndexDataSet> indexDataSetObservable = ApiClient.getApi().getIndexFastServiceDailyObservable(station.getStationId(), dateForService.toString());
        return indexDataSetObservable.flatMap(new Func1<IndexDataSet, Observable<? extends Station>>() {
            @Override
            public Observable<? extends Station> call(IndexDataSet indexDataSet) {
                MultitaskingUtils.printIsMainThread();
                // Each response changes the passed-in station, and that same station is emitted
                // rather than a copy.
                station.setIndexDataSet(indexDataSet);
                return Observable.just(station);
            }
        });

    }

    /**
     * Callback variant that forwards whatever Regions.getRegions delivers unchanged. It skips the
     * flavor adjustments and the file save done by the Observable version.
     */
    public void getRegions(final Regions.RegionsReceivedListener regionsReceivedListener) {
        Regions.getRegions(new Regions.RegionsReceivedListener() {

            @Override
            public void onRegionsReceivedListener(Regions regions) {
                regionsReceivedListener.onRegionsReceivedListener(regions);
            }
        });
    }
}
