/*
 * Groups one response for a station: time-stamped readings, running averages, forecast values and
 * a single region entry, all filled by Gson.
 */
package daltara.max.apiadapter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSet {

    @Override
    public String toString() {
        return "DataSet{" +
                "stationId=" + stationId +
                ", dateEntryList=" + dateEntryList +
                ", monitorValuesListRunningAvg=" + monitorValuesListRunningAvg +
                ", forecastMonitorValuesList=" + forecastMonitorValuesList +
                ", regionDataLatestDateEntry=" + regionDataLatestDateEntry +
                '}';
    }

    /**
     * Has no SerializedName, so Gson fills it from a JSON key spelled exactly "stationId".
     */
    public int stationId;
    @SerializedName("data")
    public List<DateEntry> dateEntryList;
    @SerializedName("runningAverageData")
    public List<MonitorValue> monitorValuesListRunningAvg;
    @SerializedName("forecast")
    public List<MonitorValue> forecastMonitorValuesList;
    @SerializedName("regionData")
    public DateEntry regionDataLatestDateEntry;

}
