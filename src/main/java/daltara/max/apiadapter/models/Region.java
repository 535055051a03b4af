/*
 * Models a region that Gson fills with its id, name, map uid and stations, alongside transient
 * index data and helper objects that Gson skips. Its averaging methods scan the stations for one
 * pollutant. For ordinary pollutants they use the latest monitor reading of each shown station
 * when that reading is valid and dated within the default range. For index pollutants they take
 * either the region's latest worst index or the highest station index. getRegion fetches one
 * region asynchronously through ApiClient and hands it, or null on any failure, to a listener.
 */
package daltara.max.apiadapter.models;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import daltara.max.apiAdapterMaxModule.BuildConfig;
import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Region {

    private int regionId;
    private String name = "";
    /**
     * Defaults to -1 until set by Gson or setUidMap.
     */
    private int uidMap = -1;

    @SerializedName("stations")
    private List<Station> stationsList = new ArrayList<>();

    /**
     * Transient, so Gson neither reads nor writes it; it changes only through
     * setIndexDateEntryRegionLatest.
     */
    private transient IndexDateEntry indexDateEntryRegionLatest;

    /**
     * Created with a reference back to this region during field initialization; transient keeps it
     * out of JSON.
     */
    public transient Index index = new Index(this);

    private transient IndexDataSet indexDataSet;

    public Region() {
    }

    /**
     * Returns the first station with the id, or null when none matches.
     */
    public Station getStation(Integer stationId) {
        for (Station station : stationsList) {
            if (station.getStationId() == stationId) {
                return station;
            }
        }
        return null;
    }

    /**
     * Every path returns null, so the method's only effect is the debug log. Pollutant ids whose
     * decimal text contains Const.DailyEndPrefix are rejected at once. A station counts when it is
     * good to show and has monitors, and its monitor for the pollutant is good to show with a
     * latest reading that is valid and dated within the default range.
     */
    public MonitorValue getAverageMonitorValueByPollutantId(Integer pollId) {
        if (pollId.toString().contains(String.valueOf(Const.DailyEndPrefix))) {
            return null;
        }

        StringBuilder log = new StringBuilder();

        List<Station> stationsGoodToShow = getStationsList();
        if (stationsGoodToShow == null || stationsGoodToShow.size() == 0) {
            return null;
        }
        int count = 0;
        // With a single station the log text is always built; in the loop below it is built only
        // in debug builds.
        if (stationsGoodToShow.size() == 1) {
            if (stationsGoodToShow.get(0).isStationGoodToShow() && stationsGoodToShow.get(0).getMonitors() != null) {
                Monitor monitorTemporal = stationsGoodToShow.get(0).getMonitorByPollutantId(pollId);
                if (monitorTemporal != null && monitorTemporal.isMonitorGoodToShow(true)
                        && monitorTemporal.getMonitorLatestValue().isValid()
                        && DateUtils.isInRangeByMinutes(monitorTemporal.getMonitorLatestValue().getDate(), null)) {
                    log.append("\n").append(stationsGoodToShow.get(0).toString())
                            .append(" ").append(monitorTemporal.toString())
                            .append(" ").append(monitorTemporal.getMonitorLatestValue().toString());
                    LogUtil.d(this.toString() + " " + log);
                    return null;
                }
            }
            LogUtil.d(this.toString() + " no Station+Monitors for region color calculating");
            return null;
        }
        else {
            for (Station station : stationsGoodToShow) {
                if (station.isStationGoodToShow() && station.getMonitors() != null) {
                    Monitor monitorTemporal = station.getMonitorByPollutantId(pollId);
                    if (monitorTemporal != null && monitorTemporal.isMonitorGoodToShow(true)
                            && monitorTemporal.getMonitorLatestValue().isValid()
                            && DateUtils.isInRangeByMinutes(monitorTemporal.getMonitorLatestValue().getDate(), null)) {
                        count ++;
                        if (BuildConfig.DEBUG) {
                            log.append("\n").append(station.toString())
                                    .append(" ").append(monitorTemporal.toString())
                                    .append(" ").append(monitorTemporal.getMonitorLatestValue().toString());
                        }
                    }
                }
            }
            if (count == 0) {
                LogUtil.d(this.toString() + " no Station+Monitors for region color calculating");
                return null;
            }
            else {
                LogUtil.d(this.toString() + " " + log);
                return null;
            }

        }

    }

    /**
     * Ids whose decimal text contains Const.DailyEndPrefix are index pollutants.
     * Const.Pollutants.IndexKlali takes the region's latest worst index, and other index
     * pollutants take the highest station index. All other pollutants take the mean of the latest
     * readings of qualifying stations, so 10 and 30 give 20. null means no usable data.
     */
    public Float getAverageColorByPollutantId(Integer pollId) {
        if (pollId.toString().contains(String.valueOf(Const.DailyEndPrefix))) {
            if (pollId == Const.Pollutants.IndexKlali) {
                // The worst index is used only if it exists, its value is not Const.InvalidValue
                // and the entry's date is within range.
                if (indexDateEntryRegionLatest != null && indexDateEntryRegionLatest.getWorstIndex() != null
                        && indexDateEntryRegionLatest.getWorstIndex().getIndexValue().floatValue() != Const.InvalidValue
                        && DateUtils.isInRangeByMinutes(getIndexDateEntryRegionLatest().getDate())) {
                    return indexDateEntryRegionLatest.getWorstIndex().getIndexValue();
                }
                else {
                    return null;
                }
            }
            else {
                List<IndexValue> indexValues = new ArrayList<>();
                for (Station station : getStationsList()) {
                    if (station.isStationGoodToShow()) {
                        IndexValue indexValueTemporal = station.getIndexByPollutantId(pollId);
                        if (indexValueTemporal != null && indexValueTemporal.getIndexValue().floatValue() != Const.InvalidValue) {
                            indexValues.add(indexValueTemporal);
                        }
                    }
                }
                // reverseOrder sorts descending, so element 0 holds the largest index value; this
                // needs IndexValue to be Comparable.
                Collections.sort(indexValues, Collections.<IndexValue>reverseOrder());
                if (indexValues.size() == 0) {
                    return null;
                } else {
                    return indexValues.get(0).getIndexValue();
                }
            }
        }
        else {
            StringBuilder log = new StringBuilder();
            float sum=0;
            int count=0;
            List<Station> stationsGoodToShow = getStationsList();
            if (stationsGoodToShow == null || stationsGoodToShow.size() == 0) {
                return null;
            }
            // Applies the same test as the loop below, but always builds the log text, while the
            // loop builds it only in debug builds.
            if (stationsGoodToShow.size() == 1) {
                if (stationsGoodToShow.get(0).isStationGoodToShow() && stationsGoodToShow.get(0).getMonitors() != null) {
                    Monitor monitorTemporal = stationsGoodToShow.get(0).getMonitorByPollutantId(pollId);
                    if (monitorTemporal != null && monitorTemporal.isMonitorGoodToShow(true)
                            && monitorTemporal.getMonitorLatestValue().isValid()
                            && DateUtils.isInRangeByMinutes(monitorTemporal.getMonitorLatestValue().getDate(), null)) {
                        sum += monitorTemporal.getMonitorLatestValue().getValue();
                        count ++;
                        log.append("\n").append(stationsGoodToShow.get(0).toString())
                                .append(" ").append(monitorTemporal.toString())
                                .append(" ").append(monitorTemporal.getMonitorLatestValue().toString());
                    }
                }
            }
            else {
                for (Station station : stationsGoodToShow) {
                    if (station.isStationGoodToShow() && station.getMonitors() != null) {
                        Monitor monitorTemporal = station.getMonitorByPollutantId(pollId);
                        if (monitorTemporal != null && monitorTemporal.isMonitorGoodToShow(true)
                                && monitorTemporal.getMonitorLatestValue().isValid()
                                && DateUtils.isInRangeByMinutes(monitorTemporal.getMonitorLatestValue().getDate(), null)) {
                            count ++;
                            sum += monitorTemporal.getMonitorLatestValue().getValue();
                            if (BuildConfig.DEBUG) {
                                log.append("\n").append(station.toString())
                                        .append(" ").append(monitorTemporal.toString())
                                        .append(" ").append(monitorTemporal.getMonitorLatestValue().toString());
                            }
                        }
                    }
                }
            }
            if (count == 0) {
                LogUtil.d(this.toString() + " no Station+Monitors for region color calculating");
                return null;
            }
            else {
                LogUtil.d(this.toString() + " " + log);
                // count is at least 1 here, so the division never divides by zero.
                return sum/count;
            }
        }
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getUidMap() {
        return uidMap;
    }

    public IndexDataSet getIndexDataSet() {
        return indexDataSet;
    }

    public IndexDateEntry getIndexDateEntryRegionLatest() {
        return indexDateEntryRegionLatest;
    }

    public String getName() {
        return name;
    }

    public List<Station> getStationsList() {
        return stationsList;
    }

    /**
     * A null argument is ignored, so this setter cannot clear a stored data set.
     */
    public void setIndexDataSet(IndexDataSet indexDataSet) {
        if (indexDataSet != null) {
            this.indexDataSet = indexDataSet;
        }
    }

    public void setIndexDateEntryRegionLatest(IndexDateEntry indexDateEntryRegionLatest) {
        this.indexDateEntryRegionLatest = indexDateEntryRegionLatest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setStationsList(List<Station> stationsList) {
        this.stationsList = stationsList;
    }

    public void setUidMap(int uidMap) {
        this.uidMap = uidMap;
    }

    /**
     * Prints the whole station list and the index and data helpers, so the text can be long.
     */
    @Override
    public String toString() {
        return "Region{" +
                "regionId=" + regionId +
                ", name='" + name + '\'' +
                ", uidMap=" + uidMap +
                ", stationsList=" + stationsList +
                ", indexDateEntryRegionLatest=" + indexDateEntryRegionLatest +
                ", index=" + index +
                ", indexDataSet=" + indexDataSet +
                ", data=" + data +
                '}';
    }

    /**
     * Runs at construction as a field initializer despite its position, after index because
     * initializers run in textual order.
     */
    public transient Data data = new Data(this);

    // call back
    public interface RegionIndexLatestReceivedListener {
        void onRegionIndexLatestReceivedListener(Region region);
    }

    public interface RegionDataLatestReceivedListener {
        void onRegionDataLatestReceivedListener(Region region);
    }

    public interface RegionReceivedListener {
        void onRegionReceivedListener(Region region);
    }

    /**
     * Enqueues an asynchronous call, so the method returns before the listener runs. The listener
     * must be non-null. It receives the region on a successful response with a body, and null on
     * an empty body, an unsuccessful status code or a transport failure.
     */
    public static void getRegion(int regionId, RegionReceivedListener regionReceivedListener) {
        Log.d("Api call", "call =  getRegion");
        Call<Region> call = ApiClient.getApi().getRegion(regionId, true, EnviApi.getUnitConvertionIds());
        call.enqueue(new Callback<Region>() {
            @Override
            public void onResponse(Call<Region> call, Response<Region> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Region region = response.body();

                        Log.d("pttt", "call => " + call.request().url());
                        regionReceivedListener.onRegionReceivedListener(region);
                    } else {
                        regionReceivedListener.onRegionReceivedListener(null);
                    }
                } else {
                    LogUtil.e("getRegion NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody());
                    regionReceivedListener.onRegionReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<Region> call, Throwable t) {
                LogUtil.e("getRegion " + t.getMessage() + " " + call.request().url() + " " + t.toString());
                t.printStackTrace();
                regionReceivedListener.onRegionReceivedListener(null);
            }
        });
    }
}
