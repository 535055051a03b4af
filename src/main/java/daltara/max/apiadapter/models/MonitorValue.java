/*
 * Models one timestamped reading of a measurement channel: value, status code, validity flag and
 * channel id. It is filled by Gson, from a Parcel, or by constructors that copy the matching
 * channel's reading out of a date entry or an index entry. The display helpers print the value
 * as-is or rounded, or fall back to the status text when the reading is invalid. compareTo ranks
 * invalid readings below valid ones and can also rank readings dated outside a configured minute
 * range lower. convertMonitorValueListOfHourTo1HTimeBase averages a list's valid readings into its
 * first element.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.LogUtil;
import daltara.max.apiadapter.utils.MathUtil;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MonitorValue implements Parcelable, Cloneable, Comparable<MonitorValue>, Comparator<MonitorValue> {
    @Override
    public String toString() {
        return "MonitorValue{" +
                "date=" + date +
                ", status=" + status +
                ", value=" + value +
                ", valid=" + valid +
                ", channelId=" + channelId +
                ", validPercent=" + validPercent +
                '}';
    }

    @SerializedName("datetime")
    private Date date;
    private int status=0;
    /**
     * Starts as Const.InvalidValue, so an object built without a matching reading carries that
     * marker together with valid=false.
     */
    private float value=Const.InvalidValue;
    private boolean valid=false;
    @SerializedName("id")
    private int channelId=0;
    private int validPercent;

    private String getDateTimeGood() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return  formatter.format((date));
    }

    public DataStatus getDataStatus() {
        return DataStatus.getDataStatus(status);
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Float getValue() {
        return value;
    }

    private Float getValue(int afterComma) {
        return MathUtil.round(value, afterComma);
    }

    /**
     * Invalid readings show three dashes only when showDash is set and the pollutant is
     * meteorological; otherwise they show the text of getDataStatus(). Valid readings in float
     * mode print integral values without a fraction (12.0 gives 12) and others through
     * Float.toString (12.5 gives 12.5); in integer mode the value is rounded, so 12.5 gives 13.
     */
    public String getValueStringRepresentationWithCheckIntOrFloat(Monitor monitor, Boolean showDash) {
        if (!isValid()) {
            if (showDash && Const.Pollutants.isMeteorologyPollId(monitor.getPollutantId())) {
                return "---";
            }
            else {
                return String.format("%s", getDataStatus().toString());
            }
        }
        if (monitor.isMonitorValueAsFloat()) {
            if (MathUtil.isInteger(value)) {
                return String.format("%1d", getValue().intValue());
            }
            else {
                return  getValue().toString();
            }
        }
        else {
            return String.format("%1d", getValueRoundInt());
        }
    }

    /**
     * Integer mode uses Math.round, which rounds halves upward: 2.5 becomes 3.0 and -2.5 becomes
     * -2.0.
     */
    public Float getValueWithCheckIntOrFloat(boolean monitorValueAsFloat) {
        if (monitorValueAsFloat) {
            return getValue();
        }
        else {
            return (float) getValueRoundInt().intValue();
        }
    }

    private Integer getValueRoundInt() {
        return Math.round(value);
    }

    public Boolean isValid() {
        return valid;
    }


    /**
     * Object.clone makes a shallow copy, so the clone shares the same Date object.
     */
    @Override
    protected MonitorValue clone() throws CloneNotSupportedException {
        return (MonitorValue) super.clone();
    }

    /**
     * Lets any instance act as a Comparator by delegating to compareTo, so both orderings stay
     * identical.
     */
    @Override
    public int compare(MonitorValue lhs, MonitorValue rhs) {
        return lhs.compareTo(rhs);
    }

    /**
     * Ascending order puts invalid readings first and the largest valid value last; valid 5, valid
     * 10 and one invalid sort as invalid, 5, 10. When EnviApi supplies a minute range, a valid
     * reading dated outside it ranks below one inside it, and two outside it tie. Outside the
     * both-valid branch, a value equal to Const.InvalidValue also counts as invalid. equals is not
     * overridden, so only the same instance returns 0 at once.
     */
    @Override
    public int compareTo(MonitorValue monitorValueCompared) {
        Integer rangeMinutes = EnviApi.getOldStationRangeMinutes();
        if (this.equals(monitorValueCompared)) {
            return 0;
        }
        // valid and valid
        if (isValid() && monitorValueCompared.isValid()) {
            // The four range cases below cover every combination, so the value comparison after
            // this block runs only when no range is configured.
            if (rangeMinutes != null) {
                boolean thisInRange = false;
                boolean otherInRange = false;
                thisInRange = DateUtils.isInRangeByMinutes(getDate(), rangeMinutes);
                otherInRange = DateUtils.isInRangeByMinutes(monitorValueCompared.getDate(), rangeMinutes);
                if (thisInRange && otherInRange) {
                    return this.getValue().compareTo(monitorValueCompared.getValue());
                } else if (!thisInRange && !otherInRange) {
                    return 0;
                } else if (!thisInRange) {
                    return -1;
                } else if (!otherInRange) {
                    return 1;
                }
            }
            return this.getValue().compareTo(monitorValueCompared.getValue());
        }
        // invalid and invalid
        else if ((!isValid() || getValue().equals(Const.InvalidValue)) && (!monitorValueCompared.isValid() || monitorValueCompared.getValue().equals(Const.InvalidValue))) {
            return 0;
        // invalid and valid
        } else if (!isValid() || getValue().equals(Const.InvalidValue)) {
            // monitorValueCompared is valid =>  monitorValueCompared is bigger
            return -1;
        // valid and invalid
        } else if (!monitorValueCompared.isValid() || monitorValueCompared.getValue().equals(Const.InvalidValue)) {
            // this(monitor) is valid => this is bigger
            return 1;
        // valid and valid
        } else {
            return this.getValue().compareTo(monitorValueCompared.getValue());
        }
    }

    /**
     * Inner non-static class, so it is created through an existing instance (value.new
     * CompareByDate()). It orders by date ascending and needs both dates non-null, because after
     * and before are called on them.
     */
    public class CompareByDate implements Comparator<MonitorValue> {

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }

        @Override
        public int compare(MonitorValue lhs, MonitorValue rhs) {
            if (lhs.date.after(rhs.date)) {
                return  1;
            } else if (lhs.date.before(rhs.date)) {
                return  -1;
            } else {
                return 0;
            }
        }
    }


    //constructors
    public MonitorValue() {
    }

    public MonitorValue(Date date, int status, float value, boolean valid) {
        setDate(date);
        setStatus(status);
        setValue(value);
        setValid(valid);
    }

    /**
     * Copies value, status and validity from the reading whose channel matches, but leaves
     * channelId at 0 and uses stationId only in the log. A null dateEntry keeps all defaults, and
     * dateEntry.monitorValues must be non-null because it is iterated.
     */
    public MonitorValue(int stationId, DateEntry dateEntry, int channelId) {
        if (dateEntry == null) {
            return;
        }
        setDate(dateEntry.date);
        MonitorValue monitorValueTemporal = findMonitorValueByChannelId(dateEntry.monitorValues, channelId);
        if (monitorValueTemporal != null && monitorValueTemporal.getValue() != null) {
            setValue(monitorValueTemporal.getValue());
            setStatus(monitorValueTemporal.getStatus());
            setValid(monitorValueTemporal.isValid());
        }
        else {
            LogUtil.d("st:" + stationId + " monitorValue=Null");
        }

    }

    /**
     * Copies every field except validPercent, which stays 0; the Date object is shared, not
     * duplicated. A null argument yields the defaults.
     */
    public MonitorValue(MonitorValue monitorValue) {
        if (monitorValue == null) {
            return;
        }
        setDate(monitorValue.getDate());
        setValue(monitorValue.getValue());
        setStatus(monitorValue.getStatus());
        setValid(monitorValue.isValid());
        setChannelId(monitorValue.getChannelId());
    }

    /**
     * A present index whose value differs from Const.InvalidValue gives status 1 and valid. A
     * present index with the invalid value, or a missing one, gets DataStatus.NoData and
     * valid=false; a missing one also keeps the default value and logs an error. channelId ends at
     * 0 on every path.
     */
    public MonitorValue(IndexDateEntry indexDateEntry, Integer pollutantId) {
        if (indexDateEntry == null) {
            return;
        }
        setDate(indexDateEntry.getDate());
        if (indexDateEntry.getIndexByPollutantId(pollutantId) != null) {
            setValue(indexDateEntry.getIndexByPollutantId(pollutantId).getIndexValue());
            if (indexDateEntry.getIndexByPollutantId(pollutantId).getIndexValue().floatValue() != Const.InvalidValue) {
                setStatus(1);
                setValid(true);
            } else {
                setStatus(DataStatus.NoData.getStatusCode());
                setValid(false);
            }
        } else {
            setStatus(DataStatus.NoData.getStatusCode());
            setValid(false);
            LogUtil.e("indexDateEntry:" + indexDateEntry.toString() + " not have pollId:" + pollutantId);
        }
        setChannelId(0);
    }

    /**
     * A null dataSet, or an empty dateEntryList, leaves the default values in place. Both
     * branches below build only a local object that is discarded, so the result is otherwise
     * built from the first date entry.
     */
    public MonitorValue(DataSet dataSet, int channelId) {
        // this(...) must be the first statement, so the null-or-empty test is written inline;
        // passing null makes the DateEntry constructor return early with defaults.
        this(dataSet == null || dataSet.dateEntryList.isEmpty() ? null : dataSet.dateEntryList.get(0), channelId); // default temporal MonitorValue init value
        if (dataSet == null || dataSet.dateEntryList.isEmpty()) {
            return;
        }
        if (dataSet.regionDataLatestDateEntry != null) {
            MonitorValue monitorValueTemporal = new MonitorValue(dataSet.dateEntryList.get(0), channelId);
        }
        else {
            MonitorValue monitorValueTemporal = new MonitorValue(dataSet.dateEntryList.get(0), channelId);
        }
    }

    /**
     * Unlike the constructor that also takes a stationId, this one also copies the matched
     * channelId and logs nothing when no channel matches. In that case only the date is set.
     */
    public MonitorValue(DateEntry dateEntry, int channelId) {
        if (dateEntry == null) {
            return;
        }
        setDate(dateEntry.date);
        MonitorValue monitorValueTemporal = findMonitorValueByChannelId(dateEntry.monitorValues, channelId);
        if (monitorValueTemporal != null) {
            setValue(monitorValueTemporal.getValue());
            setStatus(monitorValueTemporal.getStatus());
            setValid(monitorValueTemporal.isValid());
            setChannelId(monitorValueTemporal.getChannelId());
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public Date getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public int getValidPercent() {
        return validPercent;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setValidPercent(int validPercent) {
        this.validPercent = validPercent;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order, so both sides must change together. A null date is stored as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.status);
        dest.writeFloat(this.value);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.channelId);
        dest.writeInt(this.validPercent);
    }

    protected MonitorValue(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.status = in.readInt();
        this.value = in.readFloat();
        this.valid = in.readByte() != 0;
        this.channelId = in.readInt();
        this.validPercent = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MonitorValue> CREATOR = new Parcelable.Creator<MonitorValue>() {
        @Override
        public MonitorValue createFromParcel(Parcel source) {
            return new MonitorValue(source);
        }

        @Override
        public MonitorValue[] newArray(int size) {
            return new MonitorValue[size];
        }
    };

    /**
     * Returns the first reading with the channel, so with duplicate ids the earliest wins. Returns
     * null when none matches and needs a non-null list; no instance state is read.
     */
    public MonitorValue findMonitorValueByChannelId(List<MonitorValue> monitorValues, int channelId) {
        for (MonitorValue monitorValue : monitorValues) {
            if (monitorValue.getChannelId() == channelId) {
                return monitorValue;
            }
        }
        return null;
    }

    /**
     * Null or empty input yields a fresh default reading. Otherwise the list's first element
     * itself is changed and returned, keeping its date, status and channelId. Its value becomes
     * the mean of the valid readings (valid 10 and 20 plus an invalid 99 give 15), or
     * Const.InvalidValue with valid=false when none is valid.
     */
    public static MonitorValue convertMonitorValueListOfHourTo1HTimeBase(List<MonitorValue> monitorValuesOfOneHour) {
        MonitorValue monitorValue1HTimeBase = new MonitorValue();
        if (monitorValuesOfOneHour == null || monitorValuesOfOneHour.size() == 0) {
            return monitorValue1HTimeBase;
        }
        monitorValue1HTimeBase = monitorValuesOfOneHour.get(0);
        float sum=0;
        float count=0;
        for (MonitorValue monitorValue : monitorValuesOfOneHour) {
            if (monitorValue.isValid()) {
                sum += monitorValue.getValue();
                count ++;
            }
        }
        if (count != 0) {
            monitorValue1HTimeBase.setValue(sum/count);
            monitorValue1HTimeBase.setValid(true);
        }
        else {
            monitorValue1HTimeBase.setValue(Const.InvalidValue);
            monitorValue1HTimeBase.setValid(false);
        }
        return monitorValue1HTimeBase;
    }
}
