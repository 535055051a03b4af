/*
 * Puts a local-file store and a remote store behind one EnvistaDataStore and exposes one shared
 * instance through getInstance. Region lists merge both stores on I/O threads, so local and remote
 * results arrive in whichever order they finish. Per-region refreshes zip two remote calls and
 * time them through the shared startTime field. Station daily indexes are fetched off the main
 * thread and delivered on it.
 */
package daltara.max.apiadapter.data.repositories;

import android.util.Log;

import daltara.max.apiadapter.data.EnvistaDataStore;
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;
import daltara.max.apiadapter.data.remote.RemoteEnvistaDataStore;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class EnvistaDataRepository implements EnvistaDataStore {

    /**
     * Created when the class is initialized with the no-argument constructor, so both stores exist
     * before getInstance first returns.
     */
    private static final EnvistaDataRepository instance = new EnvistaDataRepository();

    private LocalFileEnvistaDataStore mLocalFileEnvistaDataStore;
    private RemoteEnvistaDataStore mRemoteEnvistaDataStore;

    /**
     * Fields start null on a new object, so both stores are always created here.
     */
    private EnvistaDataRepository() {
        if (mLocalFileEnvistaDataStore == null) {
            mLocalFileEnvistaDataStore = new LocalFileEnvistaDataStore();
        }
        if (mRemoteEnvistaDataStore == null) {
            mRemoteEnvistaDataStore = new RemoteEnvistaDataStore();
        }
    }

    /**
     * Defaults are filled in only when both arguments are null; if just one is null, that null is
     * stored as is.
     */
    private EnvistaDataRepository(LocalFileEnvistaDataStore localFileEnvistaDataStore, RemoteEnvistaDataStore remoteEnvistaDataStore) {
        if (localFileEnvistaDataStore == null && remoteEnvistaDataStore == null) {
            localFileEnvistaDataStore = new LocalFileEnvistaDataStore();
            remoteEnvistaDataStore = new RemoteEnvistaDataStore();
        }
        mLocalFileEnvistaDataStore = localFileEnvistaDataStore;
        mRemoteEnvistaDataStore = remoteEnvistaDataStore;
    }

    @Override
    public Observable<Regions> getRegions() {
        Observable<Regions> regions = Observable.zip(Observable.interval(4, TimeUnit.SECONDS), mLocalFileEnvistaDataStore.getRegions(), (timer, r) -> r);

        Observable<Regions> fromLocals = mLocalFileEnvistaDataStore.getRegions();
        Observable<Regions> fromRemotes = mRemoteEnvistaDataStore.getRegions();

        // mergeDelayError passes on items from both sources as they arrive and holds back an error
        // from one until the other finishes, so a remote failure still lets local regions through.
        return Observable.mergeDelayError(fromLocals.subscribeOn(Schedulers.io()), fromRemotes.subscribeOn(Schedulers.io()));
    }

    /**
     * Written on subscribe and read on terminate by both refresh methods below, which share this
     * one field.
     */
    private long startTime;

    public Observable<Region> updateDataIndexForRegions(Regions regions) {
        // One-element array so the anonymous Action0 can add to it; it sums the elapsed
        // milliseconds of each region's zipped request.
        final Long[] totalSeconds = {0l};
        if (regions.getRegions() != null) {
            for (Region region : regions.getRegions()) {
                Log.d("pttt", "1 before getRegionLatestData");
                // Zip needs one item from each remote call before emitting and keeps only the
                // latest-data Region, discarding the index result.
                Observable.zip(mRemoteEnvistaDataStore.getRegionLatestData(region).subscribeOn(Schedulers.newThread()), mRemoteEnvistaDataStore.getRegionLatestIndex(region).subscribeOn(Schedulers.newThread()), new Func2<Region, Region, Region>() {
                    @Override
                    public Region call(Region region1, Region region2) {
                        return region1;
                    }
                })
                        .doOnSubscribe(new Action0() {
                                           @Override
                                           public void call() {
                                               startTime = System.currentTimeMillis();
                                           }
                                       }
                        )
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                long duration = System.currentTimeMillis() - startTime;
                                totalSeconds[0] = totalSeconds[0] + duration;
                            }
                        })
                        .subscribe(r -> { }, throwable -> Log.e("pttt", "getRegionLatestData failed", throwable));
            }
            // Returns the input regions immediately, without waiting for the requests started
            // above.
            return Observable.from(regions.getRegions());
        }

        // A null region list gives an empty Observable, not an error.
        return Observable.empty();
    }

    public Observable<Region> updateDataIndexForRegion(Region region) {
        if (region != null) {
            Log.d("pttt", "2 before getRegionLatestData");
            // Nothing is subscribed here; the caller's subscription starts both remote calls, each
            // on a new thread.
            return Observable.zip(mRemoteEnvistaDataStore.getRegionLatestData(region).subscribeOn(Schedulers.newThread()), mRemoteEnvistaDataStore.getRegionLatestIndex(region).subscribeOn(Schedulers.newThread()), new Func2<Region, Region, Region>() {
                @Override
                public Region call(Region region1, Region region2) {
                    return region1;
                }
            }).doOnSubscribe(new Action0() {
                                 @Override
                                 public void call() {
                                     startTime = System.currentTimeMillis();
                                 }
                             }
            )
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            long duration = System.currentTimeMillis() - startTime;
                        }
                    });
        }
        // A null region completes without emitting.
        return Observable.empty();
    }

    public Observable<Station> getStationDailyIndex(Station station, Date date) {
        return mRemoteEnvistaDataStore.getStationDailyIndex(station, date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static EnvistaDataRepository getInstance() {
        return instance;
    }
}
