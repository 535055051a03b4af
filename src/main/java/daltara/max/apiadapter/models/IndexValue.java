/*
 * Represents one pollutant's index reading: the raw value, the index value, the color and
 * description that go with it, and its time base. Gson fills it through the @SerializedName
 * mappings, while the constructor and setter trim the pollutant name. The monitor lookups then
 * attach units and a pollutant id by matching that name against a Monitor list. The whole-number
 * index is chosen per app flavor. Instances order by index value and pass between components as
 * Parcelables.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.MathUtil;

import java.util.List;

public class IndexValue implements Comparable<IndexValue>, Parcelable {

    /**
     * The integer index value depends on the flavor's rounding criteria.
     * Default: 0.5 -> 1
     * AireTLAXCALA and similar: 0.5 -> 0
     * UKAir and similar: truncated
     */
    public Integer getIndexValue(String flavor) {
        // A switch on a String calls flavor.hashCode(), so a null flavor throws
        // NullPointerException. For indexValue 2.5 the first group gives round(2.1)=2, the second
        // truncates to 2, and the default gives round(2.5)=3.
        switch (flavor) {
            case "AireTLAXCALA":
            case "LiverpoolAir":
            case "MauritiusAir":
            case "CheshireWestAir":

                // Subtracting 0.4 before Math.round moves the rounding threshold in the fraction
                // from .5 to .9. For example, 2.5 gives round(2.1)=2 while 2.95 gives
                // round(2.55)=3.
                return Math.round(indexValue - 0.4f);
            // These flavors truncate toward zero through getIndexValueInt, so 2.9 gives 2 and -1.5
            // gives -1.
            case "Northlincs":
            case "Kent":
            case "UKAir":
            case "WisconsinGoogle":
            case "Brabant":
            case "Wisconsin":
                //without touching
                return getIndexValueInt();
            default:
                //just rounding
                return Math.round(indexValue);
        }
    }

    /**
     * Reads the flavor from EnviApi's global state on each call, so the result follows whatever
     * flavor is current at that moment.
     */
    public Integer getIndexValueByFlavor() {
        return getIndexValue(EnviApi.getFlavor());
    }

    protected Integer getIndexValueRoundInt() {
        return Math.round(indexValue);
    }

    /**
     * Float.intValue truncates the same way as a cast to int.
     */
    protected Integer getIndexValueInt() {
        return getIndexValue().intValue();
    }

    /**
     * Gson builds through the no-arg constructor, so these initial values remain when a key is
     * absent from the JSON. The monitor lookups leave pollutantId at 0 when no monitor name
     * matches.
     */
    private int pollutantId = 0;
    private String units = "";
    @SerializedName("pollutant")
    private String pollutantName;
    @SerializedName("index")
    private float indexValue = Const.InvalidValue;
    private float value = Const.InvalidValue;

    private String color = "#ffffff";
    private String description = "";
    @SerializedName("PollutantTimeBase")
    private int indexTimeBase = 0;

    public IndexValue() {
        super();
    }

    public IndexValue(String pollutantName, int pollutantId, String units, float indexValue, float value, String color, String description, int indexTimeBase) {
        super();

        setPollutantName(pollutantName);
        setPollutantId(pollutantId);
        setIndexValue(indexValue);
        setValue(value);
        setColor(color);
        setDescription(description);
        setIndexTimeBase(indexTimeBase);
    }

    public IndexValue(IndexValue iv) {
        super();

        this.pollutantName = iv.pollutantName;
        this.pollutantId = iv.pollutantId;
        this.units = iv.units;
        this.indexValue = iv.indexValue;
        this.value = iv.value;
        this.color = iv.color;
        this.description = iv.description;
        this.indexTimeBase = iv.indexTimeBase;
    }

    /**
     * Keeps only the part before the first underscore, so "NO2_x" becomes "NO2". Gson assigns the
     * field directly and bypasses this setter, so deserialized names keep any suffix. A null
     * argument throws.
     */
    public void setPollutantName(String n) {
        pollutantName = n;
        if (pollutantName.indexOf("_") != -1) {
            pollutantName = pollutantName.substring(0, pollutantName.indexOf("_"));
        }
    }

    /**
     * The three monitor lookups share one rule: the first Monitor whose name equals pollutantName
     * supplies both units and pollutantId, and with no match both fields stay unchanged. This one
     * returns nothing; setUnits returns the units or "", and setPollutantId returns the id or 0.
     */
    public void setUnits_PollutantId(List<Monitor> monitors) {
        for (int i = 0; i < monitors.size(); i++) {
            Monitor mo = monitors.get(i);
            if (mo.getName().equals(pollutantName)) {
                units = mo.getUnits();
                pollutantId = mo.getPollutantId();
                return;
            }
        }
    }

    public String setUnits(List<Monitor> monitors) {
        for (int i = 0; i < monitors.size(); i++) {
            Monitor mo = monitors.get(i);
            if (mo.getName().equals(pollutantName)) {
                units = mo.getUnits();

                pollutantId = mo.getPollutantId();
                return units;
            }
        }
        return "";
    }

    public Integer getPollutantId() {
        return pollutantId;
    }

    public Integer setPollutantId(List<Monitor> monitors) {
        for (int i = 0; i < monitors.size(); i++) {
            Monitor mo = monitors.get(i);
            if (mo.getName().equals(pollutantName)) {
                units = mo.getUnits();
                pollutantId = mo.getPollutantId();
                return pollutantId;
            }
        }
        return 0;
    }


    /**
     * Returns a boxed Float, so comparing two results with == would compare references; compareTo
     * uses equals and unboxing instead.
     */
    public Float getIndexValue() {
        return indexValue;
    }


    /**
     * Rounding to the given number of decimals is done by MathUtil.round on the raw float; the
     * stored value is unchanged.
     */
    public Float getIndexValue(int decimals) {
        return MathUtil.round(indexValue, decimals);
    }

    public Float getValue() {
        return value;
    }

    public Float getValue(int decimals) {
        return MathUtil.round(value, decimals);
    }

    public Integer getIndexTimeBase() {
        return indexTimeBase;
    }

    public void setIndexTimeBase(Integer indexTimeBase) {
        this.indexTimeBase = indexTimeBase;
    }

    @Override
    public String toString() {
        return "IndexValue{" +
                "pollutantName='" + pollutantName + '\'' +
                ", pollutantId=" + pollutantId +
                ", units='" + units + '\'' +
                ", indexValue=" + indexValue +
                ", value=" + value +
                ", color='" + color + '\'' +
                ", description='" + description + '\'' +
                ", indexTimeBase=" + indexTimeBase +
                '}';
    }

    /**
     * Orders by index value only: equal floats give 0, otherwise 1 or -1. For 4.0 against 2.5 the
     * result is 1, so an ascending sort puts the highest index last.
     */
    @Override
    public int compareTo(IndexValue another) {
        int val;
        if (this.getIndexValue().equals(another.getIndexValue()))
            val = 0;
        else {
            if (this.getIndexValue() > another.getIndexValue())
                val = 1;
            else
                val = -1;
        }

        return val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor; a new field has to be added at the
        // same position on both sides.
        dest.writeString(this.pollutantName);
        dest.writeInt(this.pollutantId);
        dest.writeString(this.units);
        dest.writeFloat(this.indexValue);
        dest.writeFloat(this.value);
        dest.writeString(this.color);
        dest.writeString(this.description);
        dest.writeInt(this.indexTimeBase);
    }

    protected IndexValue(Parcel in) {
        this.pollutantName = in.readString();
        this.pollutantId = in.readInt();
        this.units = in.readString();
        this.indexValue = in.readFloat();
        this.value = in.readFloat();
        this.color = in.readString();
        this.description = in.readString();
        this.indexTimeBase = in.readInt();
    }

    public static final Parcelable.Creator<IndexValue> CREATOR = new Parcelable.Creator<IndexValue>() {
        @Override
        public IndexValue createFromParcel(Parcel source) {
            return new IndexValue(source);
        }

        @Override
        public IndexValue[] newArray(int size) {
            return new IndexValue[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getPollutantName() {
        return pollutantName;
    }

    public String getUnits() {
        return units;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIndexValue(float indexValue) {
        this.indexValue = indexValue;
    }

    public void setPollutantId(int pollutantId) {
        this.pollutantId = pollutantId;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
