/*
 * Models a monitoring station: its identity, location and monitor list, plus transient index data,
 * as filled by Gson from API responses and passed between Android components as a Parcelable.
 * Static helpers fetch stations asynchronously through the Retrofit client and hand the result, or
 * null on any failure, to a listener. Other static helpers search region and station lists.
 * Instance methods reorder the monitor and index lists in place so a chosen pollutant comes first,
 * look up monitors and indexes by id, and compute great-circle distances between stations. Copies
 * come from the copy constructor, clone or the Parcel round trip, and each carries a different
 * subset of the fields.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.comparators.monitors.SortIndexMonitorsByPollIdsList;
import daltara.max.apiadapter.comparators.monitors.SortMonitorsByPollIdsList;
import daltara.max.apiadapter.comparators.stations.StationsComparatorFactory;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.LogUtil;
import daltara.max.apiadapter.utils.PollutantUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own Gson serializer and as a Parcelable; implementing Cloneable is what lets clone
 * call super.clone without throwing.
 */
public class Station implements Cloneable, Parcelable, JsonSerializer<Station> {

    private int stationId;
    private String name;
    private String city;
    public String shortName;
    private String owner = "";
    /**
     * Read through getTimeBase, which may raise it to the API-wide default, and compared against
     * minute ranges in getOldStationRangeWithTimeBaseCheckMinutes; the JSON key is "timebase".
     */
    @SerializedName("timebase")
    private int timeBase;
    /**
     * Stays -1 until a region is assigned; getStationsByRegionId matches on this value.
     */
    private int regionId = -1;
    private boolean mapView = true;
    private boolean active = false;
    @SerializedName("TargetId")
    private int targetId = -1;

    private Location location;
    /**
     * Starts as an empty list so loops and isEmpty checks work on stations built without monitors;
     * setMonitors replaces the reference rather than copying into it.
     */
    private List<Monitor> monitors = new ArrayList<Monitor>();

    /**
     * Excluded from Gson and never parceled. Only the no-arg and copy constructors create data and
     * index, so stations built by the other constructors or from a Parcel hold null here.
     */
    @Expose( deserialize = false, serialize = false)
    public transient Data data;
    @Expose( deserialize = false, serialize = false)
    public transient Index index;

    /**
     * Skipped by Gson but, unlike data and index, carried through the Parcel.
     */
    @Expose(deserialize = false, serialize = false)
    private transient IndexDataSet indexDataSet;
    @Expose(deserialize = false, serialize = false)
    private transient IndexDateEntry indexLatest;

    /**
     * Neither values nor lastUpdate is parceled, copied by the copy constructor, or set anywhere
     * in this class; clone shares them with the source.
     */
    public float[] values;

    public String lastUpdate;

    /**
     * Not written to the Parcel, so a station rebuilt from one reads false.
     */
    boolean isVirtual = false;

    /**
     * Gson builds instances through this no-arg constructor, so deserialized stations get Data and
     * Index objects tied to themselves.
     */
    public Station() {
        data = new Data(this);
        index = new Index(this);
    }

    /**
     * Leaves data and index null; the name goes through setName's stripping.
     */
    public Station(int _stationId, String _name) {
        setStationId(_stationId);
        setName(_name);
    }

    public Station(int _stationId, String _name, double lat, double lng, int regionId) {
        setStationId(_stationId);
        setName(_name);
        setLocation(new Location(lat, lng));
        setRegionId(regionId);
    }

    public Station(int _stationId, String _name, Location location) {
        setStationId(_stationId);
        setName(_name);
        setLocation(location);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. City, isVirtual, values,
     * lastUpdate, data and index are not in the Parcel and keep their defaults.
     */
    protected Station(Parcel in) {
        stationId = in.readInt();
        name = in.readString();
        shortName = in.readString();
        owner = in.readString();
        timeBase = in.readInt();
        regionId = in.readInt();
        active = in.readByte() != 0;
        mapView = in.readByte() != 0;
        targetId = in.readInt();
        location = in.readParcelable(Location.class.getClassLoader());
        // A fresh list is assigned before filling it, since readList appends into the list it is
        // given.
        in.readList(monitors = new ArrayList<>(), Monitor.class.getClassLoader());
        indexDataSet = in.readParcelable(IndexDataSet.class.getClassLoader());
        indexLatest = in.readParcelable(IndexDateEntry.class.getClassLoader());
    }

    /**
     * Copies scalars through the setters, so the name is stripped again and a null owner becomes
     * "not received"; getTimeBase(true) yields the raw timeBase, not the default-adjusted one.
     * Location and indexLatest are shared by reference, and indexDataSet is not copied.
     */
    public Station(Station station) {
        setStationId(station.stationId);
        setName(station.name);
        setCity(station.city);
        setOwner(station.owner);
        setTimeBase(station.getTimeBase(true));
        setRegionId(station.regionId);
        setActive(station.getActive());
        setIsMapView(station.getIsMapView());
        setLocation(station.getLocation());
        setMonitors(station.monitors);
        setTargetId(station.targetId);
        setShortName(station.shortName);

        // Replaces the list set above with a new one holding a Monitor copy per source monitor, so
        // sorting or clearing the copy's monitors leaves the source untouched.
        this.monitors = new ArrayList<Monitor>();

        for (Monitor monitorItem : station.getMonitors()) {
            monitors.add(new Monitor(monitorItem));
        }

        this.setIndexLatest(station.getIndexLatest());

        // Built after every other field is set, and bound to the copy rather than to the source
        // station.
        this.data = new Data(this);
        this.index = new Index(this);
    }

    /**
     * Receives null when the request fails, returns a non-2xx status or has an empty body.
     */
    public interface StationsReceivedListener {
        public void onStationsReceivedListener(List<Station> stationsList);
    }

    public interface StationReceivedListener {
        public void onStationReceivedListener(Station station);
    }

    /**
     * Serializes through a new Gson instance that does not have this serializer registered, which
     * keeps the call from recursing into itself. The finally block puts data back even if
     * toJsonTree throws.
     */
    @Override
    public JsonElement serialize(Station station, Type typeOfSrc, JsonSerializationContext context) {
        // The data field is not serialized
        Data savedData = station.data;
        station.data = null;

        try {
            return new Gson().toJsonTree(station);
        } finally {
            station.data = savedData;
        }
    }

    /**
     * Enqueues the request, so it returns at once and the listener runs later from Retrofit's
     * callback; callers must treat null as failure.
     */
    public static void getStations(final StationsReceivedListener stationsReceivedListener) {
        Log.d("Api call", "call =  getStations");
        Call<List<Station>> call = ApiClient.getApi().getStations(true, EnviApi.getUnitConvertionIds());
        call.enqueue(new Callback<List<Station>>() {
            @Override
            public void onResponse(Call<List<Station>> call, final Response<List<Station>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null){
                        List<Station> stationsList = response.body();
                        stationsReceivedListener.onStationsReceivedListener(stationsList);
                    } else {
                        stationsReceivedListener.onStationsReceivedListener(null);
                    }
                } else {
                    // Logs URL, status code, message and error body before reporting null.
                    LogUtil.e("getStations NotSuccessful " + call.request().url() + " " + response.code()
                            + "-" + response.message() + " " + response.errorBody());
                    stationsReceivedListener.onStationsReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<List<Station>> call, Throwable t) {
                LogUtil.e("getStations " + t.getMessage() + " " +
                        call.request().url() + " " + t.toString());
                t.printStackTrace();
                stationsReceivedListener.onStationsReceivedListener(null);
            }
        });
    }

    /**
     * Same flow as getStations for one station id: the listener receives the body, or null on an
     * error status, empty body or network failure.
     */
    public static void getStation(int stationId, final StationReceivedListener stationReceivedListener) {
        Log.d("Api call", "call =  getStation");
        Call<Station> call = ApiClient.getApi().getStation(stationId, true, EnviApi.getUnitConvertionIds());
        call.enqueue(new Callback<Station>() {
            @Override
            public void onResponse(Call<Station> call, final Response<Station> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null){
                        Station station = response.body();
                        stationReceivedListener.onStationReceivedListener(station);
                    } else {
                        stationReceivedListener.onStationReceivedListener(null);
                    }
                } else {
                    LogUtil.e("getStation NotSuccessful " + call.request().url() + " " + response.code()
                            + "-" + response.message() + " " + response.errorBody());
                    stationReceivedListener.onStationReceivedListener(null);
                }
            }

            @Override
            public void onFailure(Call<Station> call, Throwable t) {
                LogUtil.e("getStation " + t.getMessage() + " " +
                        call.request().url() + " " + t.toString());
                t.printStackTrace();
                stationReceivedListener.onStationReceivedListener(null);
            }
        });
    }

    /**
     * Concatenates stations in region order; nothing is deduplicated, so a station listed in two
     * regions appears twice.
     */
    public static List<Station> getStationsFromRegions(List<Region> regionsList) {
        List<Station> stationsList = new ArrayList<>();
        for(Region r: regionsList){
            stationsList.addAll(r.getStationsList());
        }
        return stationsList;
    }

    /**
     * A null regionId falls back to searching every region; otherwise only regions whose id equals
     * regionId are scanned and the first matching station wins. Returns null if nothing matches,
     * including when stationId is null.
     */
    public static Station getStationFromRegionsList(List<Region> regionsList, Integer regionId, Integer stationId) {
        if (regionId == null)
            return getStationFromRegionsList(regionsList, stationId);
        else{
            for (Region mRegion : regionsList){
                if (mRegion.getRegionId().equals(regionId)){
                    for (Station mStation : mRegion.getStationsList()){
                        // equals compares the boxed ids by value, which == on two Integer objects
                        // would not do for values outside the Integer cache.
                        if (mStation.getStationId().equals(stationId)) {
                            return mStation;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static Station getStationFromRegionsList(List<Region> regionsList, Integer stationId) {
        for (Region mRegion : regionsList){
            for (Station mStation : mRegion.getStationsList()){
                if (mStation.getStationId().equals(stationId)) {
                    return mStation;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list in input order; the input list is not changed.
     */
    public static List<Station> getStationsByRegionId(List<Station> stationsList, int regionId) {
        List<Station> finalStationsList = new ArrayList<>();
        for (Station s: stationsList){
            if (regionId == s.getRegionId())
                finalStationsList.add(s);
        }
        return  finalStationsList;
    }

    /**
     * The while loop returns on its first pass, so this yields the first station of the first
     * region that has any, skipping empty regions, or null when none do.
     */
    public static Station getStationSpecificFromRegionsList(List<Region> regionsList){
        for (Region r : regionsList) {
            Iterator<Station> stationIterator = r.getStationsList().iterator();
            while (stationIterator.hasNext()) {
                return stationIterator.next();
            }
        }
        return null;
    }

    /**
     * Empties each monitor's value lists in place and returns the same instance. indexDataSet is
     * dropped inside the loop, so it is cleared only when the station has at least one monitor.
     */
    public static Station clearMonitorsValuesList(Station station){
        for (Monitor monitorItem: station.getMonitors()) {
            if (monitorItem.getMonitorValuesList() != null && monitorItem.getMonitorValuesList().size() > 0){
                monitorItem.getMonitorValuesList().clear();
            }
            if (monitorItem.getMonitorValuesListRunningAvg() != null && monitorItem.getMonitorValuesListRunningAvg().size() > 0){
                monitorItem.getMonitorValuesListRunningAvg().clear();
            }
            if(station.indexDataSet != null)  {
                station.indexDataSet = null;
            }

        }
        return station;
    }

    /**
     * Converts each monitor in place, passing the station's raw timeBase as the source base; a
     * null xMinutes means 60. Returns the same instance, not a copy.
     */
    public static Station convertStationToXMinuteTimeBase(Station station, Integer xMinutes){
        if (xMinutes == null){
            xMinutes =60;
        }

        for (Monitor monitorItem: station.getMonitors()) {
            Monitor.convertMonitorToXMinuteTimeBase(monitorItem, xMinutes, station.getTimeBase(true));
        }
        return station;
    }

    /**
     * Swaps the target to the front of either the latest index list or the monitor list; only the
     * target and the element it displaces move. Example: indexes [A, B, C] with target C give [C,
     * B, A].
     */
    private Station sortMonitors (int monitorId, Boolean pollutantFromIndexList) {

        if (pollutantFromIndexList == null)
            pollutantFromIndexList = false;

        if (pollutantFromIndexList){
            // For an ordinary index pollutant id, the entry is found by the base pollutant id that
            // PollutantUtils derives from the index id.
            if (monitorId != Const.Pollutants.IndexKlali) {
                int shortAPiPollutantID = PollutantUtils.getPollutantIdFromIndexPollId(monitorId);
                Iterator<IndexValue> indexIterator = this.getIndexLatest().getIndexes().iterator();
                int index = 0;
                while (indexIterator.hasNext()) {
                    if (indexIterator.next().getPollutantId() == shortAPiPollutantID)
                        break;
                    else
                        index++;
                }
                if (index != 0)
                    Collections.swap(this.getIndexLatest().getIndexes(), 0, index);
            } else {
                // monitorId == 321: move the worst index to the front
                int pollutantId = this.getIndexLatest().getWorstIndex().getPollutantId();
                Iterator<IndexValue> indexIterator = this.getIndexLatest().getIndexes().iterator();
                int index = 0;
                while(indexIterator.hasNext()){
                    if (indexIterator.next().getPollutantId() == pollutantId)
                        break;
                    else
                        index++;
                }
                if (index != 0){
                    Collections.swap(this.getIndexLatest().getIndexes(), 0, index);
                }
            }
        } else {

            // For wind speed, wind direction is first moved to position 1, then wind speed to 0,
            // so the pair ends up first and second. Example: [A, WS, B, WD] becomes [A, WD, B, WS]
            // after the recursive call, then [WS, WD, B, A].
            if (monitorId == Const.Pollutants.WS)
                sortMonitors(Const.Pollutants.WD, false);

            Iterator<Monitor> mMonitorIterator = this.getMonitors().iterator();
            int index = 0;
            while (mMonitorIterator.hasNext()) {
                if (mMonitorIterator.next().getPollutantId().equals(monitorId))
                    break;
                else
                    index++;
            }
            if (index != 0){
                // Wind direction goes to position 1 instead of 0 when there is room, leaving
                // position 0 for wind speed.
                if (monitorId == Const.Pollutants.WD && this.getMonitors().size() >=2) {
                    Collections.swap(this.getMonitors(), 1, index);
                } else {
                    Collections.swap(this.getMonitors(), 0, index);
                }
            }

        }
        return this;
    }

    /**
     * Sorts the station's indexes and monitors by the given pollutant ids list.
     * @param monitorId the pollutant id to sort around
     * @param mPollutantFromIndexList the pollutant ids order
     */
    public void sortMonitorsByPollIdsList(Integer monitorId, List<Integer> mPollutantFromIndexList) {
        // When monitors is null nothing is sorted, not even the indexes.
        if (this.getMonitors() == null)
            return;

        List<?> finalMPollutantFromIndexList;
        // The index branch runs only when monitorId is an index pollutant and the latest index
        // list exists; monitorId is then turned into its base pollutant id, and the aggregate
        // index id resolves to the worst index's pollutant.
        if (PollutantUtils.isIndexPollutant(monitorId) && this.getIndexLatest() != null && this.getIndexLatest().getIndexes() != null) {
            monitorId = PollutantUtils.getPollutantIdFromIndexPollId(monitorId);
            if (monitorId != null && monitorId.equals(Const.Pollutants.IndexKlali)) {
                monitorId = this.getIndexLatest().getWorstIndex().getPollutantId();
            }

            int listPosition = 0;
            int listSize = mPollutantFromIndexList.size();
            // Rewrites the caller's list in place, swapping each index pollutant id for its base
            // id, so the caller sees the converted ids after this call.
            while (listPosition < listSize) {
                if (PollutantUtils.isIndexPollutant(mPollutantFromIndexList.get(listPosition))) {
                    mPollutantFromIndexList.set(listPosition, PollutantUtils.getPollutantIdFromIndexPollId(mPollutantFromIndexList.get(listPosition)));
                }
                listPosition++;
            }

            if (this.getIndexLatest() != null)
                finalMPollutantFromIndexList = this.getIndexLatest().getIndexes();
            else

                finalMPollutantFromIndexList = mPollutantFromIndexList;
        } else {
            if (this.getMonitors() != null)
                finalMPollutantFromIndexList = this.getMonitors();
            else
                finalMPollutantFromIndexList = mPollutantFromIndexList;
        }

        // Indexes are sorted with a copy of the id list, monitors with the list itself;
        // Collections.sort is stable, so elements the comparator ranks equal keep their relative
        // order.
        if (this.getIndexLatest() != null && this.getIndexLatest().getIndexes() != null)
            Collections.sort(this.getIndexLatest().getIndexes(), new SortIndexMonitorsByPollIdsList(monitorId, new ArrayList<>(mPollutantFromIndexList)));

        if (this.getMonitors() != null){
            Collections.sort(this.getMonitors(), new SortMonitorsByPollIdsList(monitorId, mPollutantFromIndexList));
        }
    }

    /**
     * Checks that the station is not null, is active, has a non-empty location
     * and has monitors.
     */
    public static boolean isStationGoodToShow(Station station){
        // Checks run left to right and stop at the first false, so a null station never reaches
        // the getters.
        return station != null && station.getActive() && !station.getLocation().isEmpty() && !station.getMonitors().isEmpty();
    }

    public boolean isStationGoodToShow(){
        return isStationGoodToShow(this);
    }


    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    /**
     * Strips "Station" and then " - Cont" and writes the result back to the field, so reading the
     * name changes it. Gson sets fields without calling setName, so this is where names from JSON
     * get cleaned. Example: a stored "North Station - Cont" becomes "North  - Cont" and then
     * "North ".
     */
    public String getName() {

        if (name == null || name.equals(""))
            return "";
        String strippedName = name;
        strippedName = strippedName.replace("Station", "");
        name = strippedName;
        strippedName = strippedName.replace(" - Cont", "");
        name = strippedName;
        return name;
    }

    /**
     * Null or empty becomes "". Removes "Station" and then every "Cont", not " - Cont": "East
     * Station - Cont" is stored as "East  - ".
     */
    public void setName(String name) {
        if (name == null || name.equals("")) {
            this.name = "";
        } else {
            this.name = name.replace("Station", "");
            this.name = this.name.replace("Cont", "");
        }

    }

    public void setCity(String city) {
        if (city == null || city.equals("")) {
            this.city = "";
        } else {
            this.city = city;
        }
    }

    /**
     * Gives "" for a null city, which Gson or the Parcel constructor can leave in the field.
     */
    public String getCity() {
        if (city == null || city.equals(""))
            return  "";
        return city;
    }

    /**
     * Builds the title from the raw fields, not from getName, so names are used as stored. A
     * missing or "None" city yields the name alone; otherwise city and name are joined, e.g. city
     * "Springfield" and name "North" give "Springfield, North".
     */
    public String getTitle(){
        if (name == null || name.equals("")) {
            return "";
        } else if (city == null || city.equals("")) {
            return name;
        } else if (city.equals("None") && !name.isEmpty()){
            return name;
        } else
            return city + ", " + name;
    }

    /**
     * shortName is public, so it can be null despite the setter; this returns "" in that case.
     */
    public String getShortName() {
        if (shortName == null || shortName.equals(""))
            return  "";
        return shortName;
    }

    public void setShortName(String shortName) {
        if (shortName == null || shortName.equals(""))
            this.shortName = "";
        else
            this.shortName = shortName;
    }

    /**
     * With the flag true, or with no API default (-1), the raw timeBase is returned; otherwise the
     * larger of timeBase and the default. Example: default 10 with timeBase 5 gives 10, with
     * timeBase 15 gives 15.
     */
    public Integer getTimeBase(Boolean getDefaultDataTimeBase) {
        if (getDefaultDataTimeBase || EnviApi.getDefaultDataTimeBase() == -1 ){
            return timeBase;
        } else if (timeBase <= EnviApi.getDefaultDataTimeBase()) {
            return EnviApi.getDefaultDataTimeBase();
        } else {
            return timeBase;
        }
    }

    /**
     * Stations whose own time base reaches the configured range get twice their time base instead.
     * Example: a range of 60 with timeBase 120 gives 240, with timeBase 30 gives 60.
     */
    public Integer getOldStationRangeWithTimeBaseCheckMinutes() {
        Integer baseMinutes = EnviApi.getOldStationRangeMinutes();
        if (timeBase >= baseMinutes) {
            return timeBase * 2;
        } else {
            return baseMinutes;
        }
    }

    /**
     * Unboxes its argument, so null throws NullPointerException; the same holds for setActive and
     * setIsMapView.
     */
    public void setTimeBase(Integer timeBase) {
        this.timeBase = timeBase;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getIsMapView() {
        return mapView;
    }

    public void setIsMapView(Boolean mapView) {
        this.mapView = mapView;
    }

    public Integer getRegionId() {
        return regionId;
    }

    @Override
    public String toString() {
        return "Station{" +
                "stationId=" + stationId +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", shortName='" + shortName + '\'' +
                ", owner='" + owner + '\'' +
                ", timeBase=" + timeBase +
                ", regionId=" + regionId +
                ", mapView=" + mapView +
                ", active=" + active +
                ", targetId=" + targetId +
                ", location=" + location +
                ", monitors=" + monitors +
                ", data=" + data +
                ", index=" + index +
                ", indexDataSet=" + indexDataSet +
                ", indexLatest=" + indexLatest +
                ", values=" + Arrays.toString(values) +
                ", lastUpdate='" + lastUpdate + '\'' +
                '}';
    }

    /**
     * Returns the first monitor with this pollutant id that is both active and shown on the map; a
     * matching monitor failing either test is skipped, and null means none qualified.
     */
    public Monitor getMonitorByPollutantId(int monitorId){

        if (this.monitors == null) {
            return null;
        }

        for (Monitor monitor: this.monitors) {
            if (monitor.getPollutantId() == monitorId && monitor.isActive() && monitor.getMapDisplay()){
                return monitor;
            }
        }

        return null;
    }

    /**
     * Maps each flow forecast id to the matching flow level id (Ens_avg, EC or GFS) before the
     * lookup, and plain FloodsFlow to the GFS level id; other ids pass through unchanged.
     */
    public Monitor getMonitorByPollutantId(int monitorId, Boolean idPql){
        if (this.monitors == null) {
            return null;
        }

        int realMonitorId = monitorId;
        switch (monitorId) {
            case Const.Pollutants.FloodsFlowForecastEns_avg:
            case Const.Pollutants.FloodsFlowForecastEns_avgMax:
                realMonitorId = Const.Pollutants.FloodsFlowLevelEns_avg;
                break;
            case Const.Pollutants.FloodsFlowForecastECMax:
            case Const.Pollutants.FloodsFlowForecastEC:
                realMonitorId = Const.Pollutants.FloodsFlowLevelEC;
                break;
            case Const.Pollutants.FloodsFlow:
                realMonitorId = Const.Pollutants.FloodsFlowLevelGFS;
                break;
            case Const.Pollutants.FloodsFlowForecastGFSMax:
            case Const.Pollutants.FloodsFlowForecastGFS:
                realMonitorId = Const.Pollutants.FloodsFlowLevelGFS;
                break;
        }
        return getMonitorByPollutantId(realMonitorId);
    }

    /**
     * Searches stations in list order and returns the first active, map-displayed match.
     */
    public static Monitor getMonitorByPollutantId(List<Station> stationsList, int monitorId) {
        for (Station station: stationsList) {
            Monitor monitor = station.getMonitorByPollutantId(monitorId);
            if (monitor != null)
                return monitor;
        }
        return null;
    }

    /**
     * Unlike the pollutant lookup, this ignores the active and map-display flags.
     */
    public Monitor getMonitorByChannelId(int channelId) {
        for (Monitor monitor: monitors) {
            if (monitor.getChannelId() == channelId) {
                return monitor;
            }
        }
        return null;
    }

    /**
     * Compares the given id directly with each index's pollutant id, without the
     * index-to-pollutant conversion getIndexByPollutantId applies; null when there is no latest
     * index list or no match.
     */
    public IndexValue getIndexMonitorByPollutantId(int monitorId){
        if (this.getIndexLatest() != null && this.getIndexLatest().getIndexes() != null) {
            for (IndexValue t : this.getIndexLatest().getIndexes()) {
                if (t.getPollutantId().equals(monitorId)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The aggregate index id returns the worst index; any other id is converted to its base
     * pollutant id before matching. Returns null without a latest index entry.
     */
    public IndexValue getIndexByPollutantId(Integer indexPollutantId){
        if (indexPollutantId == Const.Pollutants.IndexKlali && this.getIndexLatest() != null){
            return this.getIndexLatest().getWorstIndex();
        } else {
            Integer pollutantId = PollutantUtils.getPollutantIdFromIndexPollId(indexPollutantId);
            if (this.getIndexLatest() != null) {
                for (IndexValue t : this.getIndexLatest().getIndexes()) {
                    if (t.getPollutantId().equals(pollutantId)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Orders a and b by their distance from this station, negative when a is nearer. The
     * difference in meters is truncated to int, so distances under a meter apart compare equal,
     * e.g. 100.7 m and 100.2 m give (int)0.5 = 0.
     */
    public int compare(Station a, Station b){
        double aLat = a.location.getLatitude();
        double aLong = a.location.getLongitude();
        double bLat = b.location.getLatitude();
        double bLong = b.location.getLongitude();
        return (int)(distance(location.getLatitude(),location.getLongitude(), aLat, aLong) -
                distance(location.getLatitude(), location.getLongitude(), bLat, bLong));
    }

    /**
     * Haversine formula in its asin form with a mean Earth radius of 6371 km; inputs are degrees,
     * the result is meters.
     */
    public double distance(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(lat2-lat1);
        double dLng = Math.toRadians(lng2-lng1);
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLng/2) * Math.sin(dLng/2);
        double c = 2 * Math.asin(Math.sqrt(a));
        return (earthRadius * c);
    }

    // Haversine distance in meters to the given station.
    public double getDistance(Station b) {
        double lat1, lon1, lat2;
        lat1 = Math.toRadians(b.location.getLatitude() - location.getLatitude());
        lon1 = Math.toRadians(b.location.getLongitude() - location.getLongitude());
        // a must be computed before lat1 is reused: lat1 first holds the latitude difference in
        // radians and is then overwritten with this station's latitude.
        double a = Math.sin(lat1 / 2) * Math.sin(lat1 / 2);
        lat1 = Math.toRadians(location.getLatitude());
        lat2 = Math.toRadians(b.location.getLatitude());
        double b2 = Math.sin(lon1 / 2) * Math.sin(lon1 / 2) *
                Math.cos(lat1) * Math.cos(lat2);
        double c = a + b2;
        // Same haversine as distance, with atan2 giving the central angle.
        return 6371000 * (2 * Math.atan2(Math.sqrt(c), Math.sqrt(1 - c)));
    }

    /**
     * Sorts the caller's list in place by nearness to currentStation, then returns a subList view
     * backed by that list, so later changes to the list show through the result.
     */
    public static List<Station> getClosestStationsSortedByDistance(Station currentStation, List<Station> stations, int limit) {
        // reference location for the distance comparator
        android.location.Location myLocation = new android.location.Location("myLocation");
        myLocation.setLatitude(currentStation.getLocation().getLatitude());
        myLocation.setLongitude(currentStation.getLocation().getLongitude());
        Collections.sort(stations, StationsComparatorFactory.getLOCATION_CLOSEST_SORT_StationsComparator(myLocation));
        //to avoid index out of bounds exception
        return stations.subList(0, Math.min(limit, stations.size()));
    }

    @Override
    public Station clone()  {
        try {
            Station cloned = (Station)super.clone();
            cloned.setMonitors(new ArrayList<Monitor>());
            for (Monitor currMonitor : getMonitors()) {
                cloned.getMonitors().add(currMonitor.clone());
            }
            return cloned;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stationId);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(owner);
        dest.writeInt(timeBase);
        dest.writeInt(regionId);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (mapView ? 1 : 0));
        dest.writeInt(targetId);
        dest.writeParcelable(location, flags);
        dest.writeList(monitors);
        dest.writeParcelable(indexDataSet, flags);
        dest.writeParcelable(indexLatest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate stations from a Parcel.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public IndexDataSet getIndexDataSet() {
        return this.indexDataSet;
    }

    public IndexDateEntry getIndexLatest() {
        return this.indexLatest;
    }

    public Location getLocation() {
        return this.location;
    }

    public List<Monitor> getMonitors() {
        return this.monitors;
    }

    public String getOwner() {
        return this.owner;
    }

    public int getTargetId() {
        return this.targetId;
    }

    public boolean isVirtual() {
        return this.isVirtual;
    }

    public void setIndexDataSet(IndexDataSet indexDataSet) {
        this.indexDataSet = indexDataSet;
    }

    public void setIndexLatest(IndexDateEntry indexLatest) {
        this.indexLatest = indexLatest;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Stores the caller's list itself, so later in-place sorts and clears on this station reorder
     * or empty that list too.
     */
    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

    /**
     * A null owner is stored as "not received"; stations filled by Gson skip this setter and keep
     * the JSON value, or the initial "" when the key is absent.
     */
    public void setOwner(String owner) {
        if (owner == null) {
            this.owner = "not received";
        } else {
            this.owner = owner;
        }
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /**
     * The flag is not parceled, so it is lost in a Parcel round trip.
     */
    public void setVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }
}
