// Stand-in for the monitoring server (not available here): the data file monitoring-data.json and the values computed from it.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SplittableRandom;

/** The contents of monitoring-data.json and the reading computed for a monitor at a time. */
final class MonitoringData {

    static final float NO_VALUE = -9999f;

    String timeZone = "UTC";
    String apiVersion = "";
    Admin admin;
    /** The api token every install sends (the app's DB_User); it reads, but publishes nothing. */
    String appToken;
    List<Region> regions = new ArrayList<>();
    List<Station> stations = new ArrayList<>();
    Map<String, Profile> profiles;
    List<Unit> units = new ArrayList<>();
    List<Conversion> unitConversions = new ArrayList<>();
    Factors factors = new Factors();
    List<Message> messages = new ArrayList<>();
    List<Advisory> advisories = new ArrayList<>();
    JsonArray layers = new JsonArray();
    /** ArcGIS feature layers ("{service}/FeatureServer/{layer}") and their fields; they keep the features added to them. */
    Map<String, List<String>> featureLayers = Map.of();
    JsonArray tabularColors = new JsonArray();
    List<TabularDef> tabulars = new ArrayList<>();
    Map<String, Integer> forecastTargets;
    ForecastDef forecast;
    Smell smell;

    transient ZoneId zone;
    transient Clock clock;

    static final class Admin { String user; String password; String apiToken; int tokenHours = 24; }

    static final class Region { int regionId; String name; int uidMap = -1; List<double[]> polygon = new ArrayList<>(); }

    static final class Station {
        int stationId; String name; String shortName; String city; String owner = "";
        int regionId = -1; int timebase = 10; boolean active = true;
        double latitude; double longitude; double lastDataHoursAgo;
        List<Monitor> monitors = new ArrayList<>();
    }

    static final class Monitor {
        int channelId; int pollutantId; String name; String alias; String description;
        int unitId; boolean active = true; double offset; boolean invalid;
    }

    static final class Profile {
        double base; double amplitude; double peakHour; double seasonAmp; double noise; double dayNoise;
        Double min; Double max; Double wrap; int decimals = 1;
    }

    static final class Unit {
        @SerializedName("Id") int id;
        @SerializedName("Name") String name;
        @SerializedName("Description") String description;
    }

    static final class Conversion { int id; int fromUnit; int toUnit; double factor = 1; double offset; }

    /** Served as is by /v1/envista/Factors; the bands also give the index of a value. */
    static final class Factors { int indexType; List<FactorItem> data = new ArrayList<>(); }

    static final class FactorItem {
        @SerializedName("Id") int id;
        @SerializedName("Name") String name;
        @SerializedName("Timebase") int timebase;
        @SerializedName("Factors") List<Band> bands = new ArrayList<>();
    }

    static final class Band {
        @SerializedName("Description") String description;
        String color; Float indexLower; Float indexUpper; Float valueLower; Float valueUpper;
    }

    static final class Message { int id; String title; String body; String author; boolean status; double hoursAgo; }

    static final class Advisory {
        int id; String title; int code; String pollutantId; String pollutant; String level; String country; String comments;
        double startHoursAgo; double durationHours;
    }

    static final class TabularDef { int id; String name; int timebase; int statusDisplay; List<Integer> stations; List<Integer> pollutants; }

    static final class ForecastDef {
        String tabId; int publishHour; int tempDays = 3; int perDayDays = 5; int evaporationDays = 4;
        String description; String remarks;
        String generalAlertsTitle, generalAlertsTitleColor, generalAlertsContent, generalAlertsContentColor;
        String fireRegistrationTitle, fireRegistrationTitleColor, fireRegistrationContent, fireRegistrationContentColor;
        List<Area> areas = new ArrayList<>();
    }

    static final class Area { String name; List<Integer> stations = new ArrayList<>(); }

    static final class Smell { List<City> cities = new ArrayList<>(); Map<String, Map<String, JsonArray>> lists; }

    static final class City { @SerializedName("ID") int id; @SerializedName("Name") String name; JsonArray streets = new JsonArray(); }

    /** A computed reading: value (-9999 when none), DataStatus code, validity and percent of valid samples. */
    static final class Reading {
        final float value; final int status; final boolean valid; final int validPercent;
        Reading(float value, int status, boolean valid, int validPercent) {
            this.value = value; this.status = status; this.valid = valid; this.validPercent = validPercent;
        }
    }

    static MonitoringData load(Path file, Clock clock) throws IOException {
        MonitoringData d = new Gson().fromJson(Files.readString(file), MonitoringData.class);
        d.zone = ZoneId.of(d.timeZone);
        d.clock = clock;
        return d;
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(clock).withZoneSameInstant(zone).truncatedTo(ChronoUnit.MINUTES);
    }

    Station station(int id) {
        for (Station s : stations) if (s.stationId == id) return s;
        return null;
    }

    Region region(int id) {
        for (Region r : regions) if (r.regionId == id) return r;
        return null;
    }

    List<Station> stationsOf(int regionId) {
        List<Station> list = new ArrayList<>();
        for (Station s : stations) if (s.regionId == regionId) list.add(s);
        return list;
    }

    Unit unit(int id) {
        for (Unit u : units) if (u.id == id) return u;
        return null;
    }

    Conversion conversion(int id) {
        for (Conversion c : unitConversions) if (c.id == id) return c;
        return null;
    }

    FactorItem factorItem(int pollutantId) {
        for (FactorItem f : factors.data) if (f.id == pollutantId) return f;
        return null;
    }

    /** The newest time a station has data for: now, or lastDataHoursAgo before now, rounded down to its timebase. */
    ZonedDateTime lastData(Station s) {
        return floor(now().minusMinutes(Math.round(s.lastDataHoursAgo * 60)), s.timebase);
    }

    /** Rounds down to a multiple of the given minutes counted from local midnight. */
    static ZonedDateTime floor(ZonedDateTime t, int minutes) {
        ZonedDateTime midnight = t.truncatedTo(ChronoUnit.DAYS);
        long m = Duration.between(midnight, t).toMinutes();
        return midnight.plusMinutes(m / minutes * minutes);
    }

    static ZonedDateTime ceil(ZonedDateTime t, int minutes) {
        ZonedDateTime f = floor(t, minutes);
        return f.isBefore(t) ? f.plusMinutes(minutes) : f;
    }

    /** The profile value of a pollutant at a station at time t (also used for forecasts, so no data-age check). */
    double profileValue(Station s, int pollutantId, double offset, ZonedDateTime t) {
        Profile p = profiles.get(String.valueOf(pollutantId));
        if (p == null) return NO_VALUE;
        double hour = t.getHour() + t.getMinute() / 60.0;
        double v = p.base + offset
                + p.amplitude * Math.cos(2 * Math.PI * (hour - p.peakHour) / 24)
                + p.seasonAmp * Math.cos(2 * Math.PI * (t.getDayOfYear() - 205) / 365.0)
                + p.dayNoise * noise(s.stationId, pollutantId, t.toLocalDate().toEpochDay())
                + p.noise * noise(s.stationId * 7919L + pollutantId, 17, t.toEpochSecond() / 60);
        if (p.wrap != null) v = ((v % p.wrap) + p.wrap) % p.wrap;
        if (p.min != null) v = Math.max(p.min, v);
        if (p.max != null) v = Math.min(p.max, v);
        return round(v, p.decimals);
    }

    int decimals(int pollutantId) {
        Profile p = profiles.get(String.valueOf(pollutantId));
        return p == null ? 1 : p.decimals;
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    /** Deterministic noise in [-1, 1) for the given keys. */
    private static double noise(long a, long b, long c) {
        return new SplittableRandom((a * 1_000_003L + b) * 1_000_033L + c).nextDouble() * 2 - 1;
    }

    /** One sample at the station's timebase: no data after the station's last data time, -9999/invalid for an invalid monitor. */
    Reading sample(Station s, Monitor m, ZonedDateTime t) {
        if (m.invalid) return new Reading(NO_VALUE, 4, false, 0);
        if (t.isAfter(lastData(s))) return new Reading(NO_VALUE, 0, false, 0);
        return new Reading((float) profileValue(s, m.pollutantId, m.offset, t), 1, true, 100);
    }

    /** The average of the samples in (end - minutes, end], converted by the unit conversion c (may be null). */
    Reading average(Station s, Monitor m, ZonedDateTime end, int minutes, Conversion c) {
        int n = Math.max(1, minutes / s.timebase);
        double sum = 0;
        int valid = 0;
        int lastStatus = 0;
        for (int i = 0; i < n; i++) {
            Reading r = sample(s, m, end.minusMinutes((long) i * s.timebase));
            lastStatus = r.status;
            if (r.valid) { sum += r.value; valid++; }
        }
        if (valid == 0) return new Reading(NO_VALUE, lastStatus, false, 0);
        double v = sum / valid;
        if (c != null && m.unitId == c.fromUnit) v = v * c.factor + c.offset;
        return new Reading((float) round(v, decimals(m.pollutantId)), 1, true, 100 * valid / n);
    }

    /** The band of a pollutant's factors that holds the value, or null. */
    Band band(FactorItem f, float value) {
        for (Band b : f.bands) {
            if (b.valueLower != null && b.valueUpper != null && value >= b.valueLower && value <= b.valueUpper) return b;
        }
        return null;
    }

    static float index(Band b, float value) {
        if (b.indexLower == null || b.indexUpper == null) return NO_VALUE;
        float span = b.valueUpper - b.valueLower;
        float part = span == 0 ? 0 : (value - b.valueLower) / span;
        return Math.round(b.indexLower + part * (b.indexUpper - b.indexLower));
    }

}
