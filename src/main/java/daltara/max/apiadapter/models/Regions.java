/*
 * Wraps the server's list of regions and offers three asynchronous ways to fetch regions through
 * ApiClient. One delivers a Regions object or null to a listener. One delivers a bare region list.
 * One starts that list fetch and also returns an Observable from a separate API method. getRegion
 * then looks up a region by id in the held list.
 */
package daltara.max.apiadapter.models;

import android.util.Log;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class Regions {
    /**
     * Free-form label set through setSource and printed by toString; Gson skips it because it is
     * transient.
     */
    public transient String source = "none";

    private static final String LOG_TAG = "Regions.class";

    private List<Region> regions = new ArrayList<>();

    // call back
    public interface RegionsReceivedListener {
        void onRegionsReceivedListener(Regions regions);
    }

    public interface RegionListReceivedListener {
        void onRegionListReceivedListener(List<Region> regions);
    }



    /**
     * The listener gets the body on success, and null for an empty body, a non-success status or a
     * failure. The one exception is a cancelled call, which is only logged, and then the listener
     * is never called.
     */
    public static void getRegions(RegionsReceivedListener regionsReceivedListener) {
        LogUtil.e("ApiClient.getApi() =>  " + ApiClient.getApi());

        Log.d("Api call", "call =  getRegions");
        Call<Regions> call = ApiClient.getApi().getRegions(true, EnviApi.getUnitConvertionIds());
        call.enqueue(new Callback<Regions>() {
            @Override
            public void onResponse(Call<Regions> call, Response<Regions> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Regions regions = response.body();
                        regions.getRegions();
                        Log.d("pttt", "getRegions call => " + call.request().url());
                        regionsReceivedListener.onRegionsReceivedListener(regions);
                    } else {
                        regionsReceivedListener.onRegionsReceivedListener(null);
                    }
                } else {
                    LogUtil.e("getRegions NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    regionsReceivedListener.onRegionsReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<Regions> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.e(LOG_TAG, "request was cancelled");
                } else {
                    Log.e(LOG_TAG, "other larger issue, i.e. no network connection?");
                    LogUtil.e("getRegions " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                    t.printStackTrace();
                    regionsReceivedListener.onRegionsReceivedListener(null);
                }
            }
        });
    }
    /**
     * The listener is fed only by the request callMe starts; the returned Observable comes from a
     * different API method and is not tied to that listener.
     */
    public static Observable<Regions> getRegions(RegionListReceivedListener regionsReceivedListener) {
        Log.d("pttt", "make call to region from Region class");
        callMe(regionsReceivedListener);
        Log.d("Api call", "Regions -> getRegions -> call =  getRegionsObservable");
        return ApiClient.getApi().getRegionsObservable(true, EnviApi.getUnitConvertionIds());
    }

    /**
     * The listener is called only on a successful response, possibly with a null body;
     * unsuccessful responses and failures are only logged.
     */
    public static void callMe(RegionListReceivedListener regionsReceivedListener ) {
        Call<List<Region>> call = ApiClient.getApi().getRegionsObservable2();
        Log.d("Api call", "Regions -> call =  " + call.request().url());
        call.enqueue(new Callback<List<Region>>() {
            @Override
            public void onResponse(Call<List<Region>> call, retrofit2.Response<List<Region>> response) {
                Log.i(LOG_TAG, "\n \n onResponse(Call<List<Region>> call, Response<List<Region>> response)");

                if (response.isSuccessful()) {
                    Log.d(LOG_TAG, "\n \n The Response was Successful" + " response code => " + response.code());
                    Log.d(LOG_TAG, "\n \n The Response body is => \n" + response.body());
                    regionsReceivedListener.onRegionListReceivedListener(response.body());
                } else {
                    Log.i(LOG_TAG, "\n \n The response was NOT Successful" + " response code => " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Region>> call, Throwable t) {
                Log.e(LOG_TAG, "Failed to retrieve the response");
            }
        });
    }

    @Override
    public String toString() {
        // A null list prints size null instead of throwing.
        Integer size = regions != null? regions.size(): null;
        return "Regions{" +
                "source=" + source +
                ", regions size:" + size + "=" + regions+
                '}';
    }

    /**
     * Compares with Integer.equals, so a null id matches nothing and yields null; the held list
     * must be non-null because it is iterated.
     */
    public Region getRegion(Integer regionId) {
        for (Region region : regions) {
            if (region.getRegionId().equals(regionId)) {
                return region;
            }
        }
        return null;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
