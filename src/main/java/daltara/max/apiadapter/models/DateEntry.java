/*
 * Holds one timestamp and the channel values measured at it. Gson turns "datetime" into a Date
 * using its configured date format, and "channels" into MonitorValue objects.
 */
package daltara.max.apiadapter.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class DateEntry {
    @Override
    public String toString() {
        return "DateEntry{" +
                "date=" + date +
                ", monitorValues=" + monitorValues +
                '}';
    }

    @SerializedName("datetime")
    public Date date;
    @SerializedName("channels")
    public List<MonitorValue> monitorValues;
}
