/*
 * Holds one timestamped set of pollutant index values for a station, plus a single worst index, as
 * Gson builds it from an element of the "data" array. getIndexByPollutantId is the lookup path. It
 * returns the worst index for its dedicated id; otherwise it maps the id through PollutantUtils
 * and scans the list. The entry is also Parcelable, writing date, worst index, index list and
 * station id in a fixed order that the Parcel constructor mirrors.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.PollutantUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Index object that contains the list of all pollutant index values and the worst value.
 */
public class IndexDateEntry implements Parcelable {
    /**
     * Gson fills this from a "stationId" key when one is present; it is also carried through
     * parcels and can be set with setStationId.
     */
    private int stationId;
    /**
     * The Date of the entry.
     */
    @SerializedName("datetime")
    private Date date;
    /**
     * The worst index of indexes.
     */
    private IndexValue worstIndex;
    /**
     * All pollutant indexes.
     */
    private List<IndexValue> indexes = new ArrayList<>();

    public IndexDateEntry() {
        super();
    }

    public IndexDateEntry(Date date, IndexValue worstIndex, List<IndexValue> indexes) {
        super();
        setDate(date);
        setWorstIndex(worstIndex);
        setIndexes(indexes);
    }

    /**
     * Copies only the date, worst index and list references, so the new entry shares the same
     * IndexValue objects and the same list instance with ide. Its stationId stays at the default
     * 0.
     */
    public IndexDateEntry(IndexDateEntry ide) {
        super();
        setDate(ide.date);
        setWorstIndex(ide.worstIndex);
        setIndexes(ide.indexes);
    }

    protected IndexDateEntry(Parcel in) {
        long tmpDate = in.readLong();
        // -1 is the marker writeToParcel uses for a null date, so a missing date comes back as
        // null after the round trip.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.worstIndex = in.readParcelable(IndexValue.class.getClassLoader());
        this.indexes = new ArrayList<IndexValue>();
        // readList needs IndexValue's class loader to resolve the Parcelable elements written by
        // writeList. It appends into the fresh ArrayList created just above.
        in.readList(this.indexes, IndexValue.class.getClassLoader());
        this.stationId = in.readInt();
    }


    public List<MonitorValue> convertIndexToListMonitorValues(Integer pollId) {
        return new ArrayList<>();

    }

    /**
     * Returns the first IndexValue whose pollutantId equals the mapped id, or null when nothing
     * matches or the list is null. When the worst-index id is requested but worstIndex is null,
     * that id still goes through the mapping and the list scan.
     */
    public IndexValue getIndexByPollutantId(Integer pollutantId) {
        // 321 stands for the worst index
        if (pollutantId == Const.Pollutants.IndexKlali
                && worstIndex != null)
            return worstIndex;
        // The ids stored in each IndexValue are compared against this translated value, not
        // against the caller's raw id.
        pollutantId = PollutantUtils.getPollutantIdFromIndexPollId(pollutantId);
        if (indexes != null) {
            for (IndexValue i : indexes) {
                // Integer.equals compares values, so boxed ids outside the small Integer cache
                // still match where == would compare references.
                if (i.getPollutantId().equals(pollutantId)) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * Formats with the device's default time zone and locale. A null date makes format throw.
     */
    private String getDateTimeGood() {
        SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yy HH:mm");
        String f = formatDate.format(date);
        f = formatDate.format(date);
        return f;
    }

    public Integer getStationId() {
        return stationId;
    }

    @Override
    public String toString() {
        return "IndexDateEntry{" +
                "date=" + date +
                ", worstIndex=" + worstIndex +
                ", indexes=" + indexes +
                ", stationId=" + stationId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 so the reader can restore it as null. The order date,
        // worstIndex, indexes, stationId must match the Parcel constructor.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeParcelable(this.worstIndex, flags);
        dest.writeList(this.indexes);
        dest.writeInt(this.stationId);
    }


    public static final Parcelable.Creator<IndexDateEntry> CREATOR = new Parcelable.Creator<IndexDateEntry>() {
        @Override
        public IndexDateEntry createFromParcel(Parcel source) {
            return new IndexDateEntry(source);
        }

        @Override
        public IndexDateEntry[] newArray(int size) {
            return new IndexDateEntry[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public List<IndexValue> getIndexes() {
        return indexes;
    }

    public IndexValue getWorstIndex() {
        return worstIndex;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setIndexes(List<IndexValue> indexes) {
        this.indexes = indexes;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setWorstIndex(IndexValue worstIndex) {
        this.worstIndex = worstIndex;
    }
}
