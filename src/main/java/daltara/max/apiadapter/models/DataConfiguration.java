/*
 * Holds one configuration record read from JSON, with each field matched by Gson to a capitalised
 * key. There are no setters, so values come only from deserialization. A key missing from the JSON
 * leaves 0, false or null.
 */
package daltara.max.apiadapter.models;

import com.google.gson.annotations.SerializedName;

public class DataConfiguration{
    
    @SerializedName("Id")
    private int id;
    @SerializedName("Type")
    private int type;
    @SerializedName("IndexType")
    private int indexType;
    @SerializedName("Name")
    private String name;

    @Override
    public String toString() {
        return "DataConfiguration{" +
                "id=" + id +
                ", type=" + type +
                ", indexType=" + indexType +
                ", name='" + name + '\'' +
                ", interval=" + interval +
                ", offset=" + offset +
                ", saveDays=" + saveDays +
                ", lastRunDate='" + lastRunDate + '\'' +
                ", roundType=" + roundType +
                ", isTimeEnding=" + isTimeEnding +
                '}';
    }

    @SerializedName("Interval")
    private int interval;
    @SerializedName("Offset")
    private int offset;
    @SerializedName("SaveDays")
    private int saveDays;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @SerializedName("LastRunDate")
    private String lastRunDate;
    @SerializedName("RoundType")
    private int roundType;
    /**
     * Gson matches the key "IsTimeEnding" through the annotation, so the field name's "is" prefix
     * does not affect the mapping.
     */
    @SerializedName("IsTimeEnding")
    private boolean isTimeEnding;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIndexType() {
        return indexType;
    }

    public String getName() {
        return name;
    }

    public int getInterval() {
        return interval;
    }

    public int getOffset() {
        return offset;
    }

    public int getSaveDays() {
        return saveDays;
    }

    public String getLastRunDate() {
        return lastRunDate;
    }

    public int getRoundType() {
        return roundType;
    }

    /**
     * Returns the raw boolean under the getter name getIsTimeEnding.
     */
    public boolean getIsTimeEnding() {
        return isTimeEnding;
    }
}
