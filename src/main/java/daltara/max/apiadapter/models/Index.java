/*
 * Fetches air quality index data for stations and regions from the Retrofit API and writes the
 * results onto the Station and Region model objects. Results reach the caller through a listener,
 * an RxJava Single or a direct return. Most fetches first ask isHaveIndex(), so flavors without an
 * index get null or the unchanged region and no request is made. isUseIndexFastService() then
 * picks between the fast-service endpoints and the regular ones. Instance methods read and write
 * the wrapped station, while region methods copy each station's matching entry from the response
 * onto the region's stations and then clear the region's data set.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.LogUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.functions.Func1;

public class Index implements Parcelable {

    /**
     * The Station that the instance methods read the id from and store results on. It stays null
     * for objects built with the Region constructor, so getLatest and both getDaily methods need
     * an Index built with the Station constructor or restored from a parcel.
     */
    private Station station = null;

    public Index(Station station) {
        this.station = station;
    }

    /**
     * Leaves station null. An object built this way can only be used for the methods that take
     * their Region as an argument.
     */
    public Index(Region region) {
    }

    @SuppressWarnings("all")
    private static Boolean isHaveIndex() {
        // Returns false only for the five flavor names below and true for every other value,
        // including flavors added later. The names must match exactly, because a String switch
        // compares with equals.
        switch (EnviApi.getFlavor()) {
            case "IsraelFloods":
                return false;
            case "Bangkok":
                return false;
            case "israelForecast":
                return false;
            case "IsraelMeteo":
                return false;
            case "IsraelMeteorology":
                return false;
        }

        return true;
    }

    @SuppressWarnings("all")
    private static Boolean isUseIndexFastService() {

        // Flavors listed here call the fast-service endpoints, and any flavor not listed falls to
        // default and uses the regular ones. The choice is independent of isHaveIndex, so a flavor
        // must also pass that check before either endpoint is called.
        switch (EnviApi.getFlavor()) {
            case "MoroccoAir":
                return true;
            case "Thailand":
                return true;
            case "AirQualityWA":
                return true;
            case "DaltaraTest":
                return true;
            case "readymix":
                return true;
            case "Hawaii":
                return true;
            case "KuwaitAir":
                return true;
            case "finlandAir":
                return true;
            case "VarkausAir":
                return true;
            case "JyvaskylaAir":
                return true;
            case "KoupioAir":
                return true;
            case "ImatraAir":
                return true;
            case "MauritiusAir":
                return true;
            case "AireTLAXCALA":
                return true;
            case "hidalgo":
                return true;
            case "Oregon":
                return true;
            case "Wisconsin":
                return true;
            case "WisconsinGoogle":
            return true;
            case "UKAir":
            return true;
            case "lahti":
            return true;
            case "Northlincs":
            return true;
            case "Kent":
            return true;
            case "SouthAfrica":
                return true;
            case "appollution":
                return true;
            case "juarez":
                return true;
            case "Ashdod":
                return true;
            case "NeotHovav":
                return true;
            case "Haifa":
                return true;
            case "BacNinh":
                return true;
            default:
                return false;
        }

    }

    /**
     * Receives the station's newest index entry, or null for every kind of failure, an empty
     * answer or a flavor without an index.
     */
    public interface IndexLatestReceivedListener {
        void onIndexLatestReceivedListener(IndexDateEntry indexDateEntry);
    }

    /**
     * Calls the listener once on every path. For no-index flavors it is called synchronously
     * before this method returns; otherwise it is called later from the Retrofit callback. On
     * success the entry is also stored on the station, so it can be read later through
     * station.getIndexLatest().
     */
    public void getLatest(IndexLatestReceivedListener indexLatestReceivedListener) {
        Log.d("pttt", "getLatest");

        if (isHaveIndex() == false) {
            indexLatestReceivedListener.onIndexLatestReceivedListener(null);
            return;
        }

        Call<IndexDataSet> call = null;
        if(isUseIndexFastService()) {
            // The switch has only a default branch, so every fast-service flavor uses the same
            // endpoint here.
            switch (EnviApi.getFlavor()) {
                default:
                    call = ApiClient.getApi().getIndexFastServiceLatest(station.getStationId());
                    Log.d("Api call","call =  " + call.request().url());
                    break;
            }
        } else {
            call = ApiClient.getApi().getIndexLatest(station.getStationId());
            Log.d("Api call","call =  " + call.request().url());
        }

        call.enqueue(new Callback<IndexDataSet>() {
            @Override
            public void onResponse(Call<IndexDataSet> call, Response<IndexDataSet> response) {
                if (response.isSuccessful()) {
                    {
                        if (response.body() != null && !response.body().getIndexDateEntryList().isEmpty()) {
                            IndexDataSet indexDataSet = response.body();
                            // Only the first entry of the returned list is kept, so the server
                            // must return the newest entry first. An empty entry list is treated
                            // like an empty body.
                            station.setIndexLatest(indexDataSet.getIndexDateEntryList().get(0));
                            indexLatestReceivedListener.onIndexLatestReceivedListener(station.getIndexLatest());
                        }
                        else {
                            indexLatestReceivedListener.onIndexLatestReceivedListener(null);
                        }
                    }
                } else {
                    // This logs the ResponseBody object itself; the other methods call string() on
                    // it to log the error text.
                    LogUtil.e("getLatest NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + response.errorBody());
                    indexLatestReceivedListener.onIndexLatestReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<IndexDataSet> call, Throwable t) {
                // Network errors and conversion errors land here and are reported to the listener
                // as null, the same as an HTTP error.
                LogUtil.e("getLatest " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                indexLatestReceivedListener.onIndexLatestReceivedListener(null);
            }
        });

    }

    /**
     * Receives a station list on success, or null when the flavor has no index or the request
     * fails.
     */
    public interface IndexLatestAllReceivedListener {
        void onIndexLatestAllReceivedListener(List<Station> stationList);
    }

    /**
     * On a successful, non-null response, the listener gets back the same list that was passed in.
     * Nothing from the response is written onto the stations.
     */
    private static void getLatestIndexAll(List<Station> stationList , IndexLatestAllReceivedListener indexLatestAllReceivedListener) {

        if (isHaveIndex() == false) {
            indexLatestAllReceivedListener.onIndexLatestAllReceivedListener(null);
            return;
        }

        Call<IndexDataSet> call = null;

        // The request carries no station or region id, so it asks for all stations at once.
        call = ApiClient.getApi().getIndexLatestAll();
        Log.d("Api call","call =  getIndexLatestAll");

        call.enqueue(new Callback<IndexDataSet>() {
            @Override
            public void onResponse(Call<IndexDataSet> call, Response<IndexDataSet> response) {
                if (response.isSuccessful()) {
                    {
                        if (response.body() != null) {
                            IndexDataSet indexDataSet = response.body();
                            indexLatestAllReceivedListener.onIndexLatestAllReceivedListener(stationList);
                        }
                        else {
                            indexLatestAllReceivedListener.onIndexLatestAllReceivedListener(null);
                        }
                    }
                } else {
                    LogUtil.e("getRegions NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + response.errorBody());
                    indexLatestAllReceivedListener.onIndexLatestAllReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<IndexDataSet> call, Throwable t) {
                LogUtil.e("getLatestIndexAll " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                indexLatestAllReceivedListener.onIndexLatestAllReceivedListener(null);
            }
        });
    }



    /**
     * The listener gets the server's region once its index values are copied into the regions
     * passed in, or null when the request fails or the server refuses it.
     */
    public static void getStationIndexLatest(final List<Region> regionList, Region.RegionIndexLatestReceivedListener regionIndexLatestReceivedListener) {


        Call<Region> call = null;

        // Unlike the other fetches, this one does not check isHaveIndex, so the request is sent
        // for every flavor.
        call = ApiClient.getApi().getStationsIndexLatest();
        Log.d("Api call","call =  " + call.request().url());

        call.enqueue(new Callback<Region>() {
            @Override
            public void onResponse(Call<Region> call, Response<Region> response) {
                // An HTTP error, an empty body and a network failure all reach the listener as
                // null, and none of them is logged.
                if (response.isSuccessful() && response.body() != null) {

                    Region regionResponse;
                    regionResponse = response.body();
                    Log.d("pttt","response.body().toString() = " + response.body().toString());
                    Log.d("pttt","regionResponse.getStationsList().size() = " + regionResponse.getStationsList().size());

                    // Every region in the list gets the same data set and region-level latest
                    // entry. Each station then takes the entry whose station id equals its own.
                    // Example: a region with stations A and C, and entries for A, B and C, gives A
                    // the A entry and C the C entry, while B is ignored. The inner loop does not
                    // break, so when two entries share an id, the later one in the list wins.
                    for (Region region : regionList) {

                        // These two setters run before the null check, so a response without a
                        // data set still replaces the region's region-level entry.
                        region.setIndexDataSet(regionResponse.getIndexDataSet());
                        region.setIndexDateEntryRegionLatest(regionResponse.getIndexDateEntryRegionLatest());
                        // An answer without a data set leaves the stations' latest index as it is.
                        if (regionResponse.getIndexDataSet() == null) continue;

                        for (Station station : region.getStationsList()) {
                            for (IndexDateEntry indexDateEntry : regionResponse.getIndexDataSet().getIndexDateEntryList()) {
                                if (station.getStationId().equals(indexDateEntry.getStationId())) {
                                    station.setIndexLatest(indexDateEntry);
                                }
                            }
                        }
                        // Once each station holds its own entry, the full data set is cleared.
                        // Afterwards the region only keeps its region-level latest entry.
                        region.setIndexDataSet(null);


                    }

                    // The listener gets the server's Region object, not any of the regions from
                    // the list that was updated.
                    regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(regionResponse);
                } else {
                    regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(null);
                }

            }

            @Override
            public void onFailure(Call<Region> call, Throwable t) {
                regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(null);
            }
        });
    }

    //region getLatestIndexAllByRegionId

    public void getLatestIndexAllByRegionId(final Region region, Integer hoursBack, Region.RegionIndexLatestReceivedListener regionIndexLatestReceivedListener) {

        if (isHaveIndex() == false) {
            regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(null);
            return;
        }

        Call<Region> call = null;

        // The same flavor check as in getLatest chooses the endpoint, and both endpoints take the
        // region id and hoursBack.
        if(isUseIndexFastService()) {
            call = ApiClient.getApi().getRegionIndexFastServiceLatest(region.getRegionId(), hoursBack);
            Log.d("Api call", "call =  " + call.request().url());
        } else {
            call = ApiClient.getApi().getRegionIndexLatest(region.getRegionId(), hoursBack);
            Log.d("Api call", "call =  " + call.request().url());

        }

        call.enqueue(new Callback<Region>() {
            @Override
            public void onResponse(Call<Region> call, Response<Region> response) {
                if (response.isSuccessful()) {
                    {
                        Region regionResponse;
                        if (response.body() != null) {

                            regionResponse = response.body();

                            // The data set has to be stored on the region before the loop below,
                            // because the loop reads entries through region.getIndexDataSet(). If
                            // the response has no data set, the loop is skipped.
                            region.setIndexDataSet(regionResponse.getIndexDataSet());
                            region.setIndexDateEntryRegionLatest(regionResponse.getIndexDateEntryRegionLatest());

                            if (region.getIndexDataSet() != null) {
                                for (Station station : region.getStationsList()) {
                                    for (IndexDateEntry indexDateEntry : region.getIndexDataSet().getIndexDateEntryList()) {
                                        if (station.getStationId().equals(indexDateEntry.getStationId())) {
                                            station.setIndexLatest(indexDateEntry);
                                        }
                                    }
                                }
                            }
                            region.setIndexDataSet(null);
                        }

                        // This also runs when the body is null. The listener then gets the region
                        // without any changes, so a non-null result does not prove new data
                        // arrived.
                        regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(region);
                    }
                } else {
                    LogUtil.e("getLatestIndexAllByRegionId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + response.errorBody());
                    try {
                        // Reading the body with string() consumes it. A failed read only prints
                        // the IOException, and the listener is still called below.
                        LogUtil.e("getLatestIndexAllByRegionId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(null);
                }

            }

            @Override
            public void onFailure(Call<Region> call, Throwable t) {
                LogUtil.e("getLatestIndexAllByRegionId " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                // A network failure hands back the unchanged region rather than null. Callers
                // therefore see null only for an HTTP error or a flavor without an index.
                regionIndexLatestReceivedListener.onRegionIndexLatestReceivedListener(region);
            }
        });
    }

    //endregion getLatestIndexAllByRegionId

    //region getLatestIndexAllByRegionIdObservable

    public Single<Region> getLatestIndexAllByRegionIdObservable(final Region region ) {

        // No-index flavors get the region back at once, unchanged, and no request is made.
        if (isHaveIndex() == false) {
            return Single.just(region);
        }

        Single<Region> regionIndexFastServiceLatest = ApiClient.getApi().getRegionIndexFastServiceLatestObservable(region.getRegionId(), EnviApi.getHoursBackLatestData_IndexStation());

        Single<Region> regionLatest;

        // The hours-back window comes from EnviApi.getHoursBackLatestData_IndexStation() instead
        // of a parameter. Otherwise the endpoint is chosen the same way as in the listener
        // version.
        if(isUseIndexFastService()) {
            switch (EnviApi.getFlavor()) {
                default:
                    Log.d("Api call","call =  getRegionIndexFastServiceLatestObservable");
                    regionLatest = ApiClient.getApi().getRegionIndexFastServiceLatestObservable(region.getRegionId(), EnviApi.getHoursBackLatestData_IndexStation());
                    break;
            }
        } else {
            Log.d("Api call", "call =  getRegionIndexLatestObservable");
            regionLatest = ApiClient.getApi().getRegionIndexLatestObservable(region.getRegionId(), EnviApi.getHoursBackLatestData_IndexStation());
        }

        // The Retrofit Single is cold, so nothing is requested until the returned Single is
        // subscribed. The map step then runs on each response, and any exception thrown inside it
        // ends the Single with that error instead of a region.
        return regionLatest.map( new Func1<Region, Region>() {

            @Override
            public Region call(Region regionResponse) {

                if (regionResponse != null) {

                    region.setIndexDataSet(regionResponse.getIndexDataSet());
                    region.setIndexDateEntryRegionLatest(regionResponse.getIndexDateEntryRegionLatest());

                    for (Station station : region.getStationsList()) {
                        // Here the entries are read without checking the data set for null, unlike
                        // the listener version of this method.
                        for (IndexDateEntry indexDateEntry : region.getIndexDataSet().getIndexDateEntryList()) {
                            if (station.getStationId().equals(indexDateEntry.getStationId())) {
                                station.setIndexLatest(indexDateEntry);
                            }
                        }
                    }
                    region.setIndexDataSet(null);

                }

                // The result is always the Region passed in, updated in place. regionResponse only
                // supplies the values.
                return region;
            }

        });

    }

    //endregion getLatestIndexAllByRegionIdObservable



    public Region getLatestIndexAllByRegionId(final Region region, Integer hoursBack) {

        if (isHaveIndex() == false) {
            return null;
        }

        Call<Region> call = null;
        Region regionResponse = null;
        if(isUseIndexFastService()) {
            switch (EnviApi.getFlavor()) {
                default:
                    call = ApiClient.getApi().getRegionIndexFastServiceLatest(region.getRegionId(), hoursBack);
                    Log.d("Api call","call =  " + call.request().url());
                    break;
            }
        } else {
            call = ApiClient.getApi().getRegionIndexLatest(region.getRegionId(), hoursBack);
            Log.d("Api call","call =  " + call.request().url());
        }

        try {
            Response<Region> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    regionResponse = response.body();

                    region.setIndexDataSet(regionResponse.getIndexDataSet());
                    region.setIndexDateEntryRegionLatest(regionResponse.getIndexDateEntryRegionLatest());

                    for (Station station : region.getStationsList()) {
                        // A response whose data set is null makes this line throw
                        // NullPointerException, which the IOException catch below does not handle.
                        for (IndexDateEntry indexDateEntry : region.getIndexDataSet().getIndexDateEntryList()) {
                            if (station.getStationId().equals(indexDateEntry.getStationId())) {
                                station.setIndexLatest(indexDateEntry);
                            }
                        }
                    }
                    region.setIndexDataSet(null);
                }
                // This is reached on success even when the body is null, and the unchanged region
                // is returned.
                return region;
            } else {
                LogUtil.e("getLatestIndexAllByRegionId NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + response.errorBody());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }




    /**
     * Both the request id and the result come from this.station, not from the station argument.
     * This method blocks like the synchronous region fetch. It returns this.station on success, on
     * an HTTP error and on an IOException, so a failure can only be seen from the station's data
     * set not changing.
     */
    public Station getDaily(Station station, Date date) {

        Log.d("pttt", "getDaily");

        if (isHaveIndex() == false) {
            return null;
        }

        // DateParts turns the date into the string the daily endpoints expect as their date
        // parameter.
        DateParts dateParts = new DateParts(date);

        Call<IndexDataSet> call = null;
        if(isUseIndexFastService()) {
            switch (EnviApi.getFlavor()) {
                default:
                    call = ApiClient.getApi().getIndexFastServiceDaily(this.station.getStationId(), dateParts.toString());
                    Log.d("Api call", "call =  " + call.request().url());
                    break;
            }
        } else {
            call = ApiClient.getApi().getIndexDaily(this.station.getStationId(), dateParts.toString());
            Log.d("Api call", "call =  " + call.request().url());
            Log.d("pttt", "getDaily ->getIndexDaily ");
        }

        try {
            Response<IndexDataSet> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    IndexDataSet indexDataSet = response.body();
                    this.station.setIndexDataSet(indexDataSet);
                }
            } else {
                // string() can throw IOException; errorBody then stays null and is logged as the
                // text "null".
                String errorBody = null;
                try {
                    errorBody = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtil.e("getDaily NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + errorBody);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return this.station;
    }

    /**
     * Receives the station's daily index data set, or null on any failure or for a flavor without
     * an index.
     */
    public interface IndexDailyReceivedListener {
        void onIndexDailyReceivedListener(IndexDataSet indexDataSet);
    }

    /**
     * This is the asynchronous form of getDaily, and it also works on this.station. The listener
     * is called once on every path, and for a flavor without an index that call happens before
     * this method returns.
     */
    public void getDaily(Date date, IndexDailyReceivedListener indexDailyReceivedListener) {


        if (isHaveIndex() == false) {
            indexDailyReceivedListener.onIndexDailyReceivedListener(null);
            return;
        }

        DateParts dateParts = new DateParts(date);

        Call<IndexDataSet> call = null;
        if(isUseIndexFastService()) {
            switch (EnviApi.getFlavor()) {
                default:
                    call = ApiClient.getApi().getIndexFastServiceDaily(this.station.getStationId(), dateParts.toString());
                    Log.d("Api call", "lllll call =  " + call.request().url());
                    break;
            }
        } else {
            call = ApiClient.getApi().getIndexDaily(this.station.getStationId(), dateParts.toString());
            Log.d("Api call", "lllll call =  " + call.request().url());
        }

        call.enqueue(new Callback<IndexDataSet>() {
            @Override
            public void onResponse(Call<IndexDataSet> call, Response<IndexDataSet> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        IndexDataSet indexDataSet = response.body();
                        // The data set is stored on the station before the listener runs. Code
                        // reached from the listener can therefore read it from either the station
                        // or the argument.
                        station.setIndexDataSet(indexDataSet);
                        indexDailyReceivedListener.onIndexDailyReceivedListener(station.getIndexDataSet());
                        Log.d("Api call", "lllll call success =  " + call.request().url());
                    }
                    else {
                        indexDailyReceivedListener.onIndexDailyReceivedListener(null);
                    }
                } else {
                    String errorBody = null;
                    try {
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorBody = null;
                    }
                    LogUtil.e("lllll getDaily NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + errorBody);
                    indexDailyReceivedListener.onIndexDailyReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<IndexDataSet> call, Throwable t) {
                LogUtil.e("lllll getDaily " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                indexDailyReceivedListener.onIndexDailyReceivedListener(null);
            }
        });
    }


    public interface IndexDailyHighestReceivedListener {
        void onIndexDailyHighestReceivedListener(List<HighestAQI> highestAqiList);
    }

    /**
     * Requests the highest readings for a whole day, not for one station, and always calls the
     * same endpoint whatever the fast-service flavor list says. The listener gets the server's
     * list unchanged, which may be empty, or null on failure.
     */
    public void getDailyHighest(Date date, IndexDailyHighestReceivedListener indexDailyHighestReceivedListener) {

        if (isHaveIndex() == false) {
            indexDailyHighestReceivedListener.onIndexDailyHighestReceivedListener(null);
            return;
        }

        DateParts dateParts = new DateParts(date);

        Call<List<HighestAQI>> call = null;

        call = ApiClient.getApi().getIndexDailyHighest(dateParts.toString());
        Log.d("Api call", "getDailyHighest call =  " + call.request().url());


        call.enqueue(new Callback<List<HighestAQI>>() {
            @Override
            public void onResponse(Call<List<HighestAQI>> call, Response<List<HighestAQI>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<HighestAQI> highestAQIList = response.body();
                        indexDailyHighestReceivedListener.onIndexDailyHighestReceivedListener(highestAQIList);
                        Log.d("Api call", "getDailyHighest success call =  " + call.request().url());
                    }
                    else {
                        indexDailyHighestReceivedListener.onIndexDailyHighestReceivedListener(null);
                    }
                } else {
                    String errorBody = null;
                    try {
                        errorBody = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtil.e("getDailyHighest NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message()+ " " + errorBody);
                    indexDailyHighestReceivedListener.onIndexDailyHighestReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<List<HighestAQI>> call, Throwable t) {
                LogUtil.e("getDailyHighest " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                indexDailyHighestReceivedListener.onIndexDailyHighestReceivedListener(null);
            }
        });
    }

    /**
     * Returns the color of the station whose latest worst index has the lowest value. A station
     * counts only if it has a latest entry and a value other than Const.InvalidValue. The result
     * is "white" when the list is empty or when no station counts. Example: values 40 (green),
     * invalid and 25 (yellow) give "yellow".
     */
    public static String getLowerIndexColor(List<Station> stationList) {
        String color = "white";
        Integer minValue = Integer.MAX_VALUE;

        if ((stationList.size() == 0) ) {
            return "white";
        }
        else if ((stationList.size() == 1)) {
            // With a single station, its own color is returned directly, so the loops below only
            // run for two or more stations.
            if ((stationList.get(0).getIndexLatest() == null) || (stationList.get(0).getIndexLatest().getWorstIndex().getIndexValue().floatValue() == Const.InvalidValue)) {
                return "white";
            } else {
                return stationList.get(0).getIndexLatest().getWorstIndex().getColor();
            }
        }

        // start from the first station that has a valid index value
        for (Station currentStation : stationList) {
            if (currentStation.getIndexLatest() != null) {
                if (currentStation.getIndexLatest().getWorstIndex().getIndexValue().floatValue() != Const.InvalidValue) {
                    minValue = currentStation.getIndexLatest().getWorstIndex().getIndexValueInt();
                    color = currentStation.getIndexLatest().getWorstIndex().getColor();
                    break;
                }
            }
        }
        // pick the color of the lowest valid index value
        for (Station currentStation : stationList) {
            if (currentStation.getIndexLatest() != null) {
                if (currentStation.getIndexLatest().getWorstIndex().getIndexValue().floatValue() != Const.InvalidValue) {
                    if (minValue > currentStation.getIndexLatest().getWorstIndex().getIndexValueInt()) {
                        minValue = currentStation.getIndexLatest().getWorstIndex().getIndexValueInt();
                        color = currentStation.getIndexLatest().getWorstIndex().getColor();
                    }
                }
            }
        }

        return color;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the station is written to the parcel. An Index built with the Region constructor
        // therefore writes null, and it is restored with a null station.
        dest.writeParcelable(this.station, 0);
    }

    protected Index(Parcel in) {
        // This constructor must read the fields in the same order writeToParcel wrote them. The
        // Station class loader lets Android find the Station class when it rebuilds the object.
        this.station = in.readParcelable(Station.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild an Index from a parcel and to allocate arrays of Index.
     */
    public static final Creator<Index> CREATOR = new Creator<Index>() {
        @Override
        public Index createFromParcel(Parcel source) {
            return new Index(source);
        }

        @Override
        public Index[] newArray(int size) {
            return new Index[size];
        }
    };
}
