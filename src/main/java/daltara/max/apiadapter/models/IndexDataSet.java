/*
 * Models one station's index series from the API and turns it into app objects. Gson can use an
 * instance as a custom deserializer. deserialize reads stationId and indexType from the top-level
 * object, then hands each element of the "data" array back to the Gson context to become an
 * IndexDateEntry. It stores the result on a fresh IndexDataSet, not on the deserializer instance.
 * The class is also Parcelable: its three fields are written and read in one fixed order so
 * instances can pass between Android components.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IndexDataSet implements JsonDeserializer<IndexDataSet>, Parcelable {


    public int stationId;
    public String indexType;
    /**
     * Filled from the "data" key. On an instance built by the no-arg constructor it stays null
     * until deserialize or the setter assigns it.
     */
    @SerializedName("data")
    public List<IndexDateEntry> indexDateEntryList;

    /**
     * Builds one MonitorValue per entry, in list order, each tagged with the same pollId. An empty
     * entry list gives an empty result, while a null list makes the for-each throw.
     */
    public List<MonitorValue> convertIndexToListMonitorValues(Integer pollId) {
        List<MonitorValue> monitorValues = new ArrayList<>();
        for (IndexDateEntry indexDateEntry : getIndexDateEntryList()) {
            monitorValues.add(new MonitorValue(indexDateEntry, pollId));
        }
        return monitorValues;
    }

    @Override
    public String toString() {
        return "IndexDataSet{" +
                "stationId=" + stationId +
                ", indexType='" + indexType + '\'' +
                ", indexDateEntryList=" + indexDateEntryList +
                '}';
    }

    @Override
    public IndexDataSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
        // getAsJsonObject throws if the top-level element is not a JSON object, so a bare array or
        // primitive fails here before any field is read.
        JsonObject obj = json.getAsJsonObject();
        // parse station id and index type
        IndexDataSet indexDataSet = parseJsonObjectIndexDataSetToIndexDataSet(obj);
        // parse the index date entries
        List<IndexDateEntry> indexDataEntryList = new ArrayList<>();
        // Unlike stationId and indexType, the "data" key is required and must hold an array for
        // this line to succeed.
        JsonArray indexDateEntryListJsonArray = obj.get("data").getAsJsonArray();
        for (int i = 0; i < indexDateEntryListJsonArray.size(); i++) {
            // Delegating to ctx lets Gson handle each element with whatever it uses for
            // IndexDateEntry, such as its reflective mapping of "datetime" onto the date field.
            IndexDateEntry indexDateEntry = ctx.deserialize(indexDateEntryListJsonArray.get(i),
                    IndexDateEntry.class);
            indexDataEntryList.add(indexDateEntry);
        }
        indexDataSet.setIndexDateEntryList(indexDataEntryList);
        return indexDataSet;
    }

    /**
     * Each key is optional: a missing stationId leaves 0 and a missing indexType leaves null. An
     * explicit JSON null is returned by get as a JsonNull object, so it passes the check and the
     * getAs call then throws.
     */
    public IndexDataSet parseJsonObjectIndexDataSetToIndexDataSet(JsonObject jsonObject) {
        IndexDataSet indexDataSet = new IndexDataSet();
        if (jsonObject.get("stationId") != null)
            indexDataSet.setStationId(jsonObject.get("stationId").getAsInt());
        if (jsonObject.get("indexType") != null)
            indexDataSet.setIndexType(jsonObject.get("indexType").getAsString());
        return indexDataSet;
    }

    /**
     * Reads all seven keys unconditionally, so any missing one throws. Units are always an empty
     * string, and "index" and "value" go to the indexValue and value slots respectively. The
     * constructor's setPollutantName cuts the name at its first underscore.
     */
    public IndexValue parseJsonObjectToIndexValue(JsonObject jsonObject) {
        String color = jsonObject.get("color").getAsString();
        String description = jsonObject.get("description").getAsString();
        String pollutantName = jsonObject.get("pollutant").getAsString();
        int pollutantId = jsonObject.get("pollutantId").getAsInt();
        float value = jsonObject.get("value").getAsFloat();
        float indexValue = jsonObject.get("index").getAsFloat();
        int timebase = jsonObject.get("PollutantTimeBase").getAsInt();
        return new IndexValue(pollutantName, pollutantId, "", indexValue, value, color, description, timebase);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order stationId, indexType, entries must match the read order in the Parcel
        // constructor exactly; reordering one side corrupts every field read after it.
        dest.writeInt(this.stationId);
        dest.writeString(this.indexType);
        dest.writeTypedList(this.indexDateEntryList);
    }

    public IndexDataSet() {
    }


    protected IndexDataSet(Parcel in) {
        this.stationId = in.readInt();
        this.indexType = in.readString();
        // IndexDateEntry.CREATOR rebuilds each entry, pairing with writeTypedList on the write
        // side.
        this.indexDateEntryList = in.createTypedArrayList(IndexDateEntry.CREATOR);
    }

    public static final Parcelable.Creator<IndexDataSet> CREATOR = new Parcelable.Creator<IndexDataSet>() {
        @Override
        public IndexDataSet createFromParcel(Parcel source) {
            return new IndexDataSet(source);
        }

        @Override
        public IndexDataSet[] newArray(int size) {
            return new IndexDataSet[size];
        }
    };

    public List<IndexDateEntry> getIndexDateEntryList() {
        return indexDateEntryList;
    }

    public String getIndexType() {
        return indexType;
    }

    public int getStationId() {
        return stationId;
    }

    public void setIndexDateEntryList(List<IndexDateEntry> indexDateEntryList) {
        this.indexDateEntryList = indexDateEntryList;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }
}
