/*
 * Models one measuring channel of a station: labels, pollutant and unit, activity and map flags,
 * two lists of MonitorValue readings and a latest reading. Readings arrive from a DataSet, one
 * MonitorValue per DateEntry, and can be regrouped into coarser time bases or cleared. compareTo
 * puts inactive monitors first and orders active ones by latest reading. Static helpers find a
 * monitor for a pollutant across regions and stations, or build a placeholder, and decide whether
 * a monitor is shown on the map or in station lists.
 */
package daltara.max.apiadapter.models;

import android.os.Parcel;
import android.os.Parcelable;

import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.PollutantUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Monitor implements Cloneable, Parcelable, Comparable<Monitor>{

    private int channelId;
    private String name;
    private String alias;
    private String description;
    private boolean active;
    /**
     * Starts true; isMonitorToShow and isMonitorToShowESCIL require it.
     */
    private boolean mapView = true;
    private int typeId;
    private int pollutantId;
    private int status;

    private String units;

    private int unitID;

    private List<MonitorValue> monitorValuesList = new ArrayList<>();
    private List<MonitorValue> monitorValuesListRunningAvg = new ArrayList<>();

    /**
     * Every show check requires this to be non-null.
     */
    private MonitorValue monitorLatestValue;

    /**
     * Neither parcelled nor set by the copy constructor, so in those copies it is null.
     */
    public MonitorRangeInfo monitorRangeInfo = null;

    public static final Parcelable.Creator<Monitor> CREATOR = new Parcelable.Creator<Monitor>() {
        @Override
        public Monitor createFromParcel(Parcel in) {
            return new Monitor(in);
        }

        @Override
        public Monitor[] newArray(int size) {
            return new Monitor[size];
        }
    };

    public Monitor() {
        monitorValuesList = new ArrayList<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes; status and monitorRangeInfo are not in the
     * stream, so they come back as 0 and null.
     */
    protected Monitor(Parcel in) {

        channelId = in.readInt();
        name = in.readString();
        alias = in.readString();
        description = in.readString();

        active = in.readByte() != 0;
        mapView = in.readByte() != 0;

        typeId = in.readInt();
        pollutantId = in.readInt();
        units = in.readString();
        unitID = in.readInt();

        monitorValuesList = new ArrayList<>();
        in.readList(monitorValuesList, MonitorValue.class.getClassLoader());
        monitorValuesListRunningAvg = new ArrayList<>();
        in.readList(monitorValuesListRunningAvg, MonitorValue.class.getClassLoader());
        monitorLatestValue = in.readParcelable(MonitorValue.class.getClassLoader());

    }

    /**
     * With null input the fields keep their initial values: both value lists empty, mapView true,
     * the rest zero or null. Otherwise description, status and the running-average list are not
     * copied, and the value list is a new ArrayList holding the same MonitorValue objects, so
     * adding or removing entries leaves the source alone but changing an entry does not.
     */
    public Monitor(Monitor otherMonitor) {
        if(otherMonitor == null){
            new Monitor();
        }else {
            //Shallow Clone
            this.setActive(otherMonitor.isActive());
            this.setChannelId(otherMonitor.getChannelId());
            this.setName(otherMonitor.getName());
            this.setAlias(otherMonitor.getAlias());
            this.setPollutantId(otherMonitor.getPollutantId());
            this.setTypeId(otherMonitor.getTypeId());
            this.setUnits(otherMonitor.getUnits());
            this.setUnitID(otherMonitor.getUnitID());
            this.setMapDisplay(otherMonitor.getMapDisplay());
            this.setMonitorLatestValue(new MonitorValue(otherMonitor.getMonitorLatestValue()));

            if (otherMonitor.getMonitorValuesList() != null){
                this.setMonitorValuesList(new ArrayList<>(otherMonitor.getMonitorValuesList()));
            }
        }
    }

    /**
     * pollutantId is unboxed into an int, so null throws NullPointerException here, unlike
     * setPollutantId; units must be non-null because setUnits trims it.
     */
    public Monitor(String name, String units, int unitID, Integer pollutantId){
        this.name = name;
        this.pollutantId = pollutantId;
        this.setUnits(units);
        this.setUnitID(unitID);
    }

    /**
     * Every wrapper argument is unboxed into a primitive and must be non-null.
     */
    public Monitor(String name, String alias, String units, int unitID, Integer channelId, Boolean active, Integer pollutantId, Integer typeId) {
        this.active = active;
        this.channelId = channelId;
        this.alias = alias;
        this.name = name;
        this.pollutantId = pollutantId;
        this.typeId = typeId;
        this.setUnits(units);
        this.setUnitID(unitID);
        this.monitorValuesList = new ArrayList<>();
    }

    /**
     * For a non-index pollutant, walks regions and their stations in list order and returns the
     * first active monitor that getMonitorByPollutantId yields; inactive matches are skipped so
     * later stations still count. With no active match it returns an inactive placeholder named
     * "{}" with empty units. Index pollutants skip the search and get an inactive AQI placeholder
     * with pollutant id IndexKlali.
     */
    public static Monitor getMonitorForDescription(List<Region> englishRegionList,int pollutantId) {
        Monitor monitor;

        if (!PollutantUtils.isIndexPollutant(pollutantId)) {
            for (Region region : englishRegionList) { // This is English list
                for (Station stationETECH : region.getStationsList()) {
                    monitor = stationETECH.getMonitorByPollutantId(pollutantId);
                    if (monitor != null) {
                        if (monitor.isActive()) {
                            return monitor;
                        }
                    }
                }
            }

            monitor = new Monitor();
            monitor.setActive(false);
            monitor.setUnits("");
            monitor.setName("{}");
        } else {
            monitor = new Monitor();
            monitor.setActive(false);
            monitor.setUnits("AQI");
            monitor.setName("Air Quality Index");
            monitor.setDescription("AQI");
            monitor.setPollutantId(Const.Pollutants.IndexKlali);
        }
        return monitor;
    }

    /**
     * Same search as getMonitorForDescription; only the index-pollutant placeholder differs,
     * carrying the WAQA labels.
     */
    public static Monitor getAirQualityWaMonitorForDescription(List<Region> englishRegionList,int pollutantId) {
        Monitor monitor;

        if (!PollutantUtils.isIndexPollutant(pollutantId)) {
            for (Region region : englishRegionList) { // This is English list
                for (Station stationETECH : region.getStationsList()) {
                    monitor = stationETECH.getMonitorByPollutantId(pollutantId);
                    if (monitor != null) {
                        if (monitor.isActive()) {
                            return monitor;
                        }
                    }
                }
            }

            monitor = new Monitor();
            monitor.setActive(false);
            monitor.setUnits("");
            monitor.setName("{}");
        } else {
            monitor = new Monitor();
            monitor.setActive(false);
            monitor.setUnits("WAQA");
            monitor.setName("Washington Air Quality ADVISORY");
            monitor.setDescription("WAQA");
            monitor.setPollutantId(Const.Pollutants.IndexKlali);
        }
        return monitor;
    }

    public static boolean isMonitorToShow(Monitor monitor , Boolean showAll){
        // Passes only when non-null, marked for the map, active, with a non-zero pollutant id and
        // a latest value; the 0 that setPollutantId stores for null fails.
        return monitor != null && monitor.mapView && monitor.isActive() && monitor.getPollutantId() != 0 && monitor.getMonitorLatestValue() != null;
    }

    public static boolean isMonitorToShowESCIL(Monitor monitor , Boolean showAll){
        // Same as isMonitorToShow minus the pollutant-id test, so pollutant id 0 can pass.
        return monitor != null && monitor.mapView && monitor.isActive() && monitor.getMonitorLatestValue() != null;
    }

    public boolean isMonitorGoodToShow(Boolean showAll){
        return isMonitorToShow(this,showAll);
    }

    public boolean isMonitorGoodToShowESCIL(Boolean showAll){
        return isMonitorToShowESCIL(this,showAll);
    }


    /**
     * Checks the monitor passed in, not this one, and ignores the map flag; only a zero pollutant
     * id fails the id test.
     */
    public boolean isMonitorGoodToShowStationsList(Monitor monitor) {
        return monitor.isActive() && monitor.getPollutantId() != 0 && monitor.getPollutantId() != null && monitor.getMonitorLatestValue() != null;
    }

    public boolean isMonitorGoodToShowStationsList(List<Integer> polutantIdExclude, Monitor monitor) {
        //Exclude
        if (polutantIdExclude != null) {
            // The int field unboxes each entry, so ids compare by value and a null entry throws
            // NullPointerException. Exclusion uses this monitor's pollutant id while the final
            // check runs on the argument.
            for (Integer polutantId : polutantIdExclude) {
                if (this.pollutantId == polutantId) {
                    return false;
                }
            }
        }

        return isMonitorGoodToShowStationsList(monitor);
    }

    public boolean isMonitorGoodToShow(Boolean showAll, List<Integer> polutantIdExclude) {
        //Exclude
        if (polutantIdExclude != null) {
            // A match with this monitor's pollutant id returns false before the show rules run; a
            // null list excludes nothing.
            for (Integer polutantId : polutantIdExclude) {
                if (this.pollutantId == polutantId) {
                    return false;
                }
            }
        }

        return isMonitorToShow(this,showAll);
    }

    public Boolean isMonitorValueAsFloat() {
        boolean isFloat;

        int pollutantId = this.getPollutantId();
        // Every listed id and the default set true, so any pollutant id yields true.
        switch (pollutantId) {
            case 15:
                isFloat = true;
                break;
            case 19:
                isFloat = true;
                break;
            case 37:
                isFloat = true;
                break;
            case 51:
                isFloat = true;
                break;
            case 53:
                isFloat = true;
                break;
            case 56:
                isFloat = true;
                break;
            case 57:
                isFloat = true;
                break;
            case 58:
                isFloat = true;
                break;
            case 61:
                isFloat = true;
                break;
            case 62:
                isFloat = true;
                break;
            case 63:
                isFloat = true;
                break;
            case 64:
                isFloat = true;
                break;
            case 67:
                isFloat = true;
                break;
            case 68:
                isFloat = true;
                break;
            case 69:
                isFloat = true;
                break;
            case 70:
                isFloat = true;
                break;
            default://by default all values are float
                isFloat = true;
                break;

        }

        return isFloat;
    }

    public Boolean isRedirectMonitor() {
        return Const.Pollutants.redirectMonitorList.contains(this.getPollutantId());
    }

    /**
     * These status checks test the argument against Const lists, not this monitor's status field.
     */
    public Boolean isMonitorWorkStatus(int monitorStatus){
        return Const.Pollutants.workStatus.contains(monitorStatus);
    }

    public Boolean isMonitorMalfunctionStatus(int monitorStatus){
        return Const.Pollutants.malfunctionStatus.contains(monitorStatus);
    }

    public Boolean isMonitorTestingStatus(int monitorStatus){
        return Const.Pollutants.testingStatus.contains(monitorStatus);
    }

    public Boolean isMonitorSilenceStatus(int monitorStatus){
        return Const.Pollutants.silenceStatus.contains(monitorStatus);
    }

    public static Monitor convertMonitorToXMinuteTimeBase(
            Monitor monitor, Integer timeBaseForRequestData, int minuteTimeBase) {
        List<MonitorValue> monitorValuesTemp = new ArrayList<>();
        int size = monitor.getMonitorValuesList().size();
        // Blocks hold timeBaseForRequestData / minuteTimeBase readings (integer division), each
        // folded into one value. For 60 / 15, blocks of 4 turn 10 readings into groups [0,4),
        // [4,8) and, via the catch, [8,10): three values. minuteTimeBase 0 throws
        // ArithmeticException, and the step must be positive for the loop to advance, so
        // timeBaseForRequestData must be at least minuteTimeBase.
        int numberOfValues = timeBaseForRequestData / minuteTimeBase;
        for (int i = 0; i < size; i += numberOfValues) {
            MonitorValue monitorValue1;
            monitorValue1 = new MonitorValue();

            try {
                monitorValue1 = MonitorValue.convertMonitorValueListOfHourTo1HTimeBase(monitor.getMonitorValuesList().subList(i, i + numberOfValues));
            } catch (IndexOutOfBoundsException e) {
                // last, incomplete group of values
                monitorValue1 = MonitorValue.convertMonitorValueListOfHourTo1HTimeBase(monitor.getMonitorValuesList().subList(i, monitor.getMonitorValuesList().size()));
            }

            monitorValuesTemp.add(monitorValue1);
        }

        // Mutates and returns the monitor passed in; the running-average list is untouched.
        monitor.setMonitorValuesList(monitorValuesTemp);

        return monitor;
    }

    public static Monitor clearMonitorsValuesList(Monitor monitor) {
        // Clears in place, so a list handed in through setMonitorValuesList is emptied for its
        // other holders too.
        if (monitor.getMonitorValuesList() != null && monitor.getMonitorValuesList().size() > 0) {
            monitor.getMonitorValuesList().clear();
        }
        if (monitor.getMonitorValuesListRunningAvg() != null && monitor.getMonitorValuesListRunningAvg().size() > 0) {
            monitor.getMonitorValuesListRunningAvg().clear();
        }

        return monitor;
    }

    public Monitor clearMonitorsValuesList() {
        return clearMonitorsValuesList(this);
    }

    /**
     * A null data set swaps in an empty list; otherwise entries are appended to the current list,
     * so two calls without clearing accumulate both sets.
     */
    public void setMonitorValuesList(DataSet monitorDataSet,int channelId) {

        if (monitorDataSet == null){
            this.monitorValuesList = new ArrayList<>();
        } else {
            if (this.monitorValuesList == null){
                this.monitorValuesList = new ArrayList<>();
            }

            for (DateEntry dateObj : monitorDataSet.dateEntryList) {

                MonitorValue monitorValue = new MonitorValue(dateObj,channelId);

                monitorValuesList.add(monitorValue);
            }
        }
    }

    public void setMonitorValuesListRunningAvg(DataSet monitorDataSet,int channelId) {

        if (monitorDataSet == null) {
            this.monitorValuesListRunningAvg = new ArrayList<>();
        } else {
            // Unlike setMonitorValuesList there is no null guard on the list, so it must be
            // non-null, as it is after construction or parcel reading.
            for (DateEntry dateObj : monitorDataSet.dateEntryList){

                MonitorValue monitorValue = new MonitorValue(dateObj,channelId);

                monitorValuesListRunningAvg.add(monitorValue);
            }
        }
    }

    public Boolean isActive() {
        return active;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getAlias(){
        // Falls back alias, then description, then name, treating null or the text "null" in any
        // case as absent. getAlias and getDescription call each other only when the target field
        // is usable, so the other returns that field at once and they never recurse.
        if (alias != null && !alias.equalsIgnoreCase("null")){
            return alias;
        }
        if (description != null && !description.equalsIgnoreCase("null")){
            return getDescription();
        }
        return getName();
    }

    public String getDescription(){
        if (description != null && !description.equalsIgnoreCase("null")){
            return  description;
        }
        if (alias != null && !alias.equalsIgnoreCase("null")){
            return getAlias();
        }
        return getName();
    }

    public Integer getPollutantId() {
        return pollutantId;
    }

    public void setPollutantId(Integer pollutantId) {
        // Null maps to 0, which the show checks treat as not showable.
        if(pollutantId == null){
            this.pollutantId = 0;
        } else {
            this.pollutantId = pollutantId;
        }
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getUnits() {
        // Normalises and writes the result back into the field. With a bracket present the text is
        // only trimmed; otherwise runs of spaces also collapse, so "  ppb  per  m3 " becomes "ppb
        // per m3". Null returns "" without touching the field.
        if (units != null) {
            if (units.contains("[")) {
                units = units.trim().replaceAll(Pattern.quote("["), "[").replaceAll(Pattern.quote("]"), "]");
            } else {
                units = units.trim().replaceAll(" +", " ");
            }
        } else {
            return "";
        }

        return units;
    }

    public String getUnitsWithBrackets() {
        // Reads the raw field, so null gives "[null]" and bracketed units get a second pair.
        return "[" + units + "]";
    }

    public String getUnitsWithOutBrackets() {
        // Removes every square bracket and stores the result: "[ppb]" becomes "ppb", and a later
        // getUnitsWithBrackets gives "[ppb]".
        if (units != null) {
            units = units.trim().replaceAll(Pattern.quote("["), "").replaceAll(Pattern.quote("]"), "");
        } else {
            return "";
        }
        return units;
    }

    public void setUnits(String units) {
        // Null throws NullPointerException because trim is called.
        this.units = units.trim().replaceAll(" +", " ");
    }

    @Override
    public String toString() {
        return "Monitor{" +
                "channelId=" + channelId +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", description='" + description + '\'' +
                ", active=" + active +
                ", mapView=" + mapView +
                ", typeId=" + typeId +
                ", pollutantId=" + pollutantId +
                ", status=" + status +
                ", units='" + units + '\'' +
                ", unitID=" + unitID +
                ", monitorValuesList=" + monitorValuesList +
                ", monitorValuesListRunningAvg=" + monitorValuesListRunningAvg +
                ", monitorLatestValue=" + monitorLatestValue +
                ", monitorRangeInfo=" + monitorRangeInfo +
                '}';
    }

    @Override
    public Monitor clone() throws CloneNotSupportedException {
        // Object.clone copies fields one to one, so the clone shares both value lists, the latest
        // value and the range info with the original.
        return (Monitor) super.clone();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // Field order must match the Parcel constructor; booleans go as one byte each.
        destination.writeInt(channelId);
        destination.writeString(name);
        destination.writeString(alias);
        destination.writeString(description);
        destination.writeByte((byte) (active ? 1 : 0));
        destination.writeByte((byte) (mapView ? 1 : 0));
        destination.writeInt(typeId);
        destination.writeInt(pollutantId);
        destination.writeString(units);
        destination.writeInt(unitID);
        destination.writeList(monitorValuesList);
        destination.writeList(monitorValuesListRunningAvg);
        destination.writeParcelable(monitorLatestValue, flags);
    }

    @Override
    public int compareTo(Monitor otherMonitor) {

        // equals is not overridden here, so this is an identity check. Inactive monitors sort
        // before active ones and two inactive ones tie; among active ones a missing latest value
        // sorts first, giving -1 when this one lacks it even if the other does too, otherwise
        // MonitorValue.compareTo decides.
        if (this.equals(otherMonitor)) {
            return 0;
        } else if (this.isActive() && otherMonitor.isActive()) {
            if (this.getMonitorLatestValue() == null) {
                return -1;
            } else if (otherMonitor.getMonitorLatestValue() == null) {
                return 1;
            } else {
                return this.getMonitorLatestValue().compareTo(otherMonitor.getMonitorLatestValue());
            }
        } else if (!this.isActive() && !otherMonitor.isActive()) {
            return 0;
        } else if (!this.isActive()) {
            return -1;
        } else if (!otherMonitor.isActive()) {
            return 1;
        } else {
            return 0;
        }
    }

    public static boolean isCombineGraphPollutant(int pollutantId) {
        return (pollutantId == Const.Pollutants.PM10
                || pollutantId == Const.Pollutants.PM25
                || pollutantId == Const.Pollutants.O3);
    }


    // region getter and setter
    public boolean getMapDisplay() {
        return this.mapView;
    }

    public MonitorValue getMonitorLatestValue() {
        return monitorLatestValue;
    }

    public List<MonitorValue> getMonitorValuesList() {
        return monitorValuesList;
    }

    public List<MonitorValue> getMonitorValuesListRunningAvg() {
        return monitorValuesListRunningAvg;
    }

    public String getName() {
        return this.name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the Parcel constructor assigns unitID; every other path leaves it 0.
     */
    public int getUnitID() {
        return unitID;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMapDisplay(boolean mapDisplay) {
        this.mapView = mapDisplay;
    }

    public void setMonitorLatestValue(MonitorValue monitorLatestValue) {
        this.monitorLatestValue = monitorLatestValue;
    }

    public void setMonitorValuesList(List<MonitorValue> monitorValuesList) {
        this.monitorValuesList = monitorValuesList;
    }

    public void setMonitorValuesListRunningAvg(List<MonitorValue> monitorValuesListRunningAvg) {
        this.monitorValuesListRunningAvg = monitorValuesListRunningAvg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnitID(int unitID) {
        // the unit ID is not stored
    }
    // endregion


    public String valueValidationCheck(String value) {
        // Only null becomes "--"; an empty string passes through.
        return value != null ? value : "--";
    }


}
