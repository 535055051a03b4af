/*
 * Keeps app-wide cached state in one eagerly created singleton: the advisory, the regions, a
 * station and the Android Context. getAdvisoryGlobal calls Advisory.getAdvisory only when nothing
 * is cached or a refresh is asked for; otherwise it answers the listener at once with the cached
 * advisory. getRegions either returns a repository Observable, subscribed on the io scheduler and
 * observed on the Android main thread, or wraps the regions already held. The stored Context is
 * what the local file store uses to resolve its file paths.
 */
package daltara.max.apiadapter.data;

import android.content.Context;
import android.util.Log;

import daltara.max.apiadapter.data.repositories.EnvistaDataRepository;
import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnvistaDataManager {

    /**
     * Filled by the callback in getAdvisoryGlobal or by the setter; while null, the next
     * getAdvisoryGlobal call fetches.
     */
    private Advisory advisoryGlobal;
    private Station virtualStation;
    private Context context;
    /**
     * Starts as an empty Regions, so getRegions sees an empty list and fetches, and
     * updateDataIndexForRegions never gets a null argument at the start.
     */
    private Regions regions = new Regions();

    /**
     * Created at class load, so both accessors below normally return this object without entering
     * their null branch.
     */
    private static EnvistaDataManager mInstance = new EnvistaDataManager();

    private EnvistaDataManager() {
    }

    public static synchronized EnvistaDataManager getInstance()
    {
        if (mInstance == null)
            mInstance = new EnvistaDataManager();
        return mInstance;
    }

    public static EnvistaDataManager getInstanceUsingDoubleLocking() {
        if (mInstance == null) {
            synchronized (EnvistaDataManager.class) {
                if (mInstance == null) {
                    mInstance = new EnvistaDataManager();
                }
            }
        }
        return mInstance;
    }

    public void getAdvisoryGlobal(final Boolean refresh, String index, final Advisory.AdvisoryReceivedListener OnAdvisoryReceivedListener) {
        // A null refresh counts as false, so the Boolean can be used in the condition below
        // without unboxing null.
        final Boolean isRefresh = refresh == null? false : refresh;
        if (advisoryGlobal == null || isRefresh) {
            Log.d("pttt", "in EnvistaDataManager make call to Advisory with index");
            // Whatever arrives, including null, overwrites the cache before the caller's listener
            // sees it; a null result leaves the next call fetching again.
            Advisory.getAdvisory(index, new Advisory.AdvisoryReceivedListener() {
                @Override
                public void onAdvisoryReceivedListener(Advisory advisory){
                    advisoryGlobal = advisory;
                    OnAdvisoryReceivedListener.onAdvisoryReceivedListener(advisoryGlobal);
                    if (advisoryGlobal != null) {
                        if(advisoryGlobal.getAdvisoryItemList() != null)
                            advisoryGlobal.getAdvisoryItemList().size();
                    }
                }
            });
        } else {
            // A cache hit calls the listener synchronously, on the calling thread.
            OnAdvisoryReceivedListener.onAdvisoryReceivedListener(advisoryGlobal);
        }
    }

    public Observable<Regions> getRegions (final Boolean refresh, final Regions.RegionsReceivedListener regionsReceivedListener){
        Boolean isRefresh = refresh == null? false : refresh;
        // Fetches when the regions object or its list is null or empty, or when a refresh is
        // requested; e.g. refresh=null with five cached regions takes the else branch.
        if (regions == null || regions.getRegions() == null || regions.getRegions().size() == 0 || isRefresh) {
            // retry(3) resubscribes up to three times after an error, so there are at most four
            // attempts. cache() replays the emitted items to later subscribers without repeating
            // the request. On this path the listener is not called.
            return EnvistaDataRepository.getInstance().getRegions()
                    .retry(3)
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            // Only the cached path notifies the listener, and it does so before the returned
            // Observable is subscribed.
            if(regionsReceivedListener != null)
                regionsReceivedListener.onRegionsReceivedListener(regions);
            return Observable.just(regions)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public Observable<Region> updateDataIndexForRegions () {
        return EnvistaDataRepository.getInstance().updateDataIndexForRegions(regions)
                .cache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Region> updateDataIndexForRegion(Region region) {
        // Unlike the plural version, no schedulers are applied, so the work runs on whichever
        // thread subscribes.
        return EnvistaDataRepository.getInstance().updateDataIndexForRegion(region)
                .cache();
    }

    public void setRegionListGlobal(List<Region> regionList) {
        // Changes the existing Regions object, so references obtained earlier from getRegions()
        // see the new list.
        this.regions.setRegions(regionList);
    }

    public Advisory getAdvisoryGlobal() {
        return advisoryGlobal;
    }

    public Context getContext() {
        return context;
    }

    public Regions getRegions() {
        return regions;
    }

    public Station getVirtualStation() {
        return virtualStation;
    }

    public void setAdvisoryGlobal(Advisory advisoryGlobal) {
        this.advisoryGlobal = advisoryGlobal;
    }

    /**
     * Must be set before LocalFileEnvistaDataStore resolves files, since it calls methods on this
     * context directly.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setRegions(Regions regions) {
        this.regions = regions;
    }

    public void setVirtualStation(Station virtualStation) {
        this.virtualStation = virtualStation;
    }
}
