// Stand-in for the monitoring server (not available here): computes answers from monitoring-data.json
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.server.MonitoringData.Advisory;
import stubs.server.MonitoringData.Area;
import stubs.server.MonitoringData.Band;
import stubs.server.MonitoringData.City;
import stubs.server.MonitoringData.Conversion;
import stubs.server.MonitoringData.FactorItem;
import stubs.server.MonitoringData.ForecastDef;
import stubs.server.MonitoringData.Message;
import stubs.server.MonitoringData.Monitor;
import stubs.server.MonitoringData.Reading;
import stubs.server.MonitoringData.Region;
import stubs.server.MonitoringData.Station;
import stubs.server.MonitoringData.TabularDef;

import static stubs.server.MonitoringData.NO_VALUE;
import static stubs.server.MonitoringData.ceil;
import static stubs.server.MonitoringData.floor;

/**
 * Serves, on 127.0.0.1, the endpoints of the app's Retrofit interfaces. Every answer is computed from the data file,
 * the clock and the request.
 * <ul>
 * <li>JSON dates are ISO {@code yyyy-MM-dd'T'HH:mm:ssXXX} in the data file's time zone, e.g. 2026-12-14T10:00:00+02:00.</li>
 * <li>Query dates are {@code yyyy/MM/dd'T'HH:mm} (or {@code yyyy/MM/dd}) in that zone; {dateStr} path parts are
 * {@code yyyy/MM/dd} or {@code yyyy/MM}, so they span several path segments.</li>
 * <li>Authorization: a request without the header is answered; a sent header must be {@code Basic base64(user:password)}
 * of the data file's admin, {@code ApiToken <apiToken>} of the admin or {@code ApiToken <appToken>}, else 401.
 * v1/auth/ needs the Basic form; a notification is published only with the admin's Basic form or token.</li>
 * <li>Requests through the server as an HTTP proxy (absolute URIs) are answered by their path, whatever the host.</li>
 * <li>Series entries are stamped at the end of their interval, aligned to local midnight, ascending, up to now.</li>
 * <li>Unknown paths answer 404 and log a line to stderr.</li>
 * </ul>
 */
public final class MonitoringServer {

    public static final int DEFAULT_PORT = 18089;
    /** System property naming the data file; default {@value #DEFAULT_DATA}, relative to the working directory. */
    public static final String DATA_PROPERTY = "monitoring.data";
    public static final String DEFAULT_DATA = "stubs/server/monitoring-data.json";

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final DateTimeFormatter QUERY_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd'T'HH:mm");
    private static final DateTimeFormatter QUERY_DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final int MAX_ENTRIES = 20000;

    private final MonitoringData d;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<String>> posts = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> featureEdits = new ConcurrentHashMap<>();
    private final InterpolationImages images;

    private MonitoringServer(int port, MonitoringData data) throws IOException {
        d = data;
        images = new InterpolationImages(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "monitoring-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the data file of {@link #DATA_PROPERTY} and the system clock. */
    public static MonitoringServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)), Clock.systemUTC());
    }

    public static MonitoringServer start(int port, Path dataFile, Clock clock) throws IOException {
        return new MonitoringServer(port, MonitoringData.load(dataFile, clock));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:18089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The bodies POSTed to a path (case and trailing slash ignored), oldest first. */
    public List<String> posted(String path) {
        List<String> list = posts.get(key(path));
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Starts on the port of the first argument, or 18089, until the process ends. */
    public static void main(String[] args) throws IOException {
        MonitoringServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Monitoring stand-in server on " + server.baseUrl());
    }

    // ---------------------------------------------------------------------------------------------------------------
    // HTTP

    private static final class NotFound extends RuntimeException {
        NotFound(String message) { super(message); }
    }

    private static String key(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        // A request line "//v1/..." (base URL ending in '/' plus a path starting with '/') parses "v1" as an authority.
        String path = (uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "") + uri.getPath();
        path = path.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        int code = 200;
        String json = null;
        byte[] png = null;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean login = path.equalsIgnoreCase("/v1/auth");
            boolean admin = "POST".equals(method) && key(path).startsWith("/v1/envista/notification");
            if (!authorized(ex.getRequestHeaders().getFirst("Authorization"), login, admin)) {
                code = 401;
                json = error("not authorized");
            } else {
                Object answer = "POST".equals(method) ? post(path, body)
                        : "GET".equals(method) ? get(path, query(uri.getRawQuery())) : null;
                if (answer == null) throw new NotFound("no such endpoint");
                if (answer instanceof byte[]) png = (byte[]) answer;
                else json = gson.toJson(answer);
            }
        } catch (NotFound e) {
            code = 404;
            json = error(e.getMessage());
        } catch (IllegalArgumentException | DateTimeException | JsonParseException e) {
            code = 400;
            json = error(String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            json = error(e.toString());
        }
        if (code != 200) System.err.println("MonitoringServer: " + code + " " + method + " " + uri + " " + json);
        byte[] bytes = png != null ? png : json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String error(String message) {
        return gson.toJson(obj("error", message));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT),
                    URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /**
     * No header: allowed unless sign-in or admin. Basic: the admin's user:password. ApiToken (not for sign-in): the
     * admin's token, or the app's token unless admin.
     */
    private boolean authorized(String auth, boolean login, boolean admin) {
        if (auth == null || auth.isBlank()) return !login && !admin;
        String a = auth.trim();
        if (a.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(a.substring(6).trim()), StandardCharsets.UTF_8);
                return pair.equals(d.admin.user + ":" + d.admin.password);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        if (login || !a.regionMatches(true, 0, "ApiToken ", 0, 9)) return false;
        String token = a.substring(9).trim();
        return token.equals(d.admin.apiToken) || !admin && token.equals(d.appToken);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Routing

    private Object get(String path, Map<String, String> q) {
        String p = path.toLowerCase(Locale.ROOT);
        ZonedDateTime now = d.now();
        switch (p) {
            case "/v1/time": {
                String t = iso(ZonedDateTime.now(d.clock).withZoneSameInstant(d.zone).truncatedTo(ChronoUnit.SECONDS));
                return obj("datetime", t, "systemdatetime", t);
            }
            case "/v1/version": return obj("apiVersion", d.apiVersion);
            case "/v1/auth": return obj("ApiToken", d.admin.apiToken, "Expired", iso(now.plusHours(d.admin.tokenHours)));
            default: break;
        }
        if (p.startsWith("/arcgis/rest/services/") && p.endsWith("/query")) return features(featureLayer(p), q.getOrDefault("where", "1=1"));
        if (!p.startsWith("/v1/envista/")) return null;
        String[] s = path.substring("/v1/envista/".length()).split("/");
        String[] l = p.substring("/v1/envista/".length()).split("/");
        Conversion c = d.conversion(intParam(q, "unitid", -1));
        switch (l[0]) {
            case "regions": return regions(s, l, q, c);
            case "stations": return stations(s, l, q, c);
            case "messages": return messages(q.get("status"));
            case "advisory": return advisory(l.length > 1 && l[1].equals("from") ? date(q.get("date")) : null);
            case "factors": return l.length == 1 ? d.factors : null;
            case "data": return l.length == 2 && l[1].equals("units") ? d.units : null;
            case "layer": return layers(s, l);
            case "kml": return kml(q);
            case "tabulars": return tabulars(s, l);
            case "forecast": return l.length == 2 && l[1].equals("latest") ? forecast() : null;
            case "smell": return smell(s, l);
            case "interpolation": return l.length == 6 && l[1].equals("tiles") ? images.tile(l) : null;
            default: return null;
        }
    }

    private Object post(String path, String body) {
        String p = key(path);
        if (p.equals("/v1/envista/interpolation/stations")) return images.stations(JsonParser.parseString(body).getAsJsonObject());
        if (p.startsWith("/arcgis/rest/services/") && p.endsWith("/applyedits")) return applyEdits(featureLayer(p), query(body));
        boolean notification = p.equals("/v1/envista/notification") || p.equals("/v1/envista/notificationmock");
        if (!notification && !p.equals("/v1/envista/smell/report")) return null;
        JsonElement parsed = JsonParser.parseString(body);
        if (!parsed.isJsonObject()) throw new IllegalArgumentException("a JSON object is expected");
        JsonObject in = parsed.getAsJsonObject();
        Object answer;
        if (notification) {
            JsonObject n = in.has("FCMBody") && in.get("FCMBody").isJsonObject() ? in.getAsJsonObject("FCMBody") : new JsonObject();
            JsonElement title = n.has("notification") && n.get("notification").isJsonObject()
                    ? n.getAsJsonObject("notification").get("title") : null;
            answer = "Notification " + (posted(p).size() + 1) + " stored"
                    + (title == null || title.isJsonNull() ? "" : ": " + title.getAsString());
        } else {
            in.addProperty("ReportId", posted(p).size() + 1);
            answer = in;
        }
        posts.computeIfAbsent(p, k -> new CopyOnWriteArrayList<>()).add(body);
        return answer;
    }

    private Object regions(String[] s, String[] l, Map<String, String> q, Conversion c) {
        if (l.length == 1) {
            List<Object> list = new ArrayList<>();
            for (Region r : d.regions) list.add(regionJson(r, c));
            return obj("regions", list);
        }
        Region r = d.region(Integer.parseInt(s[1]));
        if (r == null) throw new NotFound("no region " + s[1]);
        if (l.length == 2) return regionJson(r, c);
        if (l.length == 4 && l[3].equals("latest") && l[2].equals("data")) return regionLatest(r, q, c);
        if (l.length == 4 && l[3].equals("latest") && l[2].startsWith("index")) {
            Map<String, Object> json = regionJson(r, c);
            json.put("indexType", d.factors.indexType);
            json.put("data", indexLatest(d.stationsOf(r.regionId), intParam(q, "hoursback", 8760)));
            return json;
        }
        return null;
    }

    private Object stations(String[] s, String[] l, Map<String, String> q, Conversion c) {
        if (l.length == 1) {
            List<Object> list = new ArrayList<>();
            for (Station st : d.stations) list.add(stationJson(st, c));
            return list;
        }
        if (l[1].equals("index")) {
            if (l.length == 3 && l[2].equals("latest"))
                return obj("indexType", d.factors.indexType, "data", indexLatest(d.stations, intParam(q, "hoursback", 8760)));
            if (l.length > 4 && l[2].equals("daily") && l[3].equals("highest")) return highest(day(s, 4));
            return null;
        }
        Station st = d.station(Integer.parseInt(s[1]));
        if (st == null) throw new NotFound("no station " + s[1]);
        if (l.length == 2) return stationJson(st, c);
        String kind = l[2];
        String what = l.length > 3 ? l[3] : "";
        if (kind.equals("data")) {
            int tb = timebase(q.get("timebase"), st);
            if (l.length == 3) return dataSet(st, series(st, null, date(q.get("from")), date(q.get("to")), tb, tb, 0, c));
            if (what.equals("latest")) {
                ZonedDateTime end = floor(d.lastData(st), tb);
                return dataSet(st, Collections.singletonList(entry(st, null, end, tb, 0, c)));
            }
            if (what.equals("daily")) {
                ZonedDateTime day = day(s, 4);
                return dataSet(st, series(st, null, day.plusMinutes(tb), day.plusDays(1), tb, tb, 0, c));
            }
            if (what.equals("monthly")) return dataSet(st, monthly(st, month(s, 4), c));
            return null;
        }
        if (kind.equals("average")) {
            Integer channel = l.length > 3 ? Integer.valueOf(s[3]) : null;
            int tb = timebase(q.get("totimebase"), st);
            return dataSet(st, series(st, channel, date(q.get("from")), date(q.get("to")), tb, tb, 0, c));
        }
        if (kind.equals("runningaverage") && l.length == 4) {
            return dataSet(st, series(st, Integer.valueOf(s[3]), date(q.get("from")), date(q.get("to")),
                    timebase(q.get("fromtimebase"), st), timebase(q.get("totimebase"), st), intParam(q, "precentvalid", 0), c));
        }
        if (kind.equals("runningavg") && l.length > 5 && l[4].equals("daily")) {
            return runningAvg(st, Integer.parseInt(s[3]), day(s, 5), intParam(q, "hours", 8), c);
        }
        if (kind.startsWith("index")) {
            if (what.equals("latest"))
                return obj("stationId", st.stationId, "indexType", d.factors.indexType,
                        "data", indexLatest(Collections.singletonList(st), intParam(q, "hoursback", 8760)));
            if (what.equals("daily"))
                return obj("stationId", st.stationId, "indexType", d.factors.indexType, "data", indexDay(st, day(s, 4)));
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Regions, stations and data

    private Map<String, Object> regionJson(Region r, Conversion c) {
        List<Object> list = new ArrayList<>();
        for (Station st : d.stationsOf(r.regionId)) list.add(stationJson(st, c));
        return obj("regionId", r.regionId, "name", r.name, "uidMap", r.uidMap, "stations", list);
    }

    private Map<String, Object> stationJson(Station st, Conversion c) {
        List<Object> monitors = new ArrayList<>();
        for (Monitor m : st.monitors) {
            int unitId = c != null && m.unitId == c.fromUnit ? c.toUnit : m.unitId;
            MonitoringData.Unit unit = d.unit(unitId);
            monitors.add(obj("channelId", m.channelId, "name", m.name, "alias", m.alias,
                    "description", m.description == null ? m.alias : m.description, "active", m.active, "mapView", true,
                    "typeId", 1, "pollutantId", m.pollutantId, "status", m.invalid ? 4 : 1,
                    "units", unit == null ? "" : unit.name, "unitID", unitId));
        }
        return obj("stationId", st.stationId, "name", st.name, "shortName", st.shortName, "city", st.city,
                "owner", st.owner, "timebase", st.timebase, "regionId", st.regionId, "active", st.active, "mapView", true,
                "location", obj("latitude", st.latitude, "longitude", st.longitude), "monitors", monitors,
                "lastUpdate", iso(d.lastData(st)), "isVirtual", false);
    }

    private static Map<String, Object> dataSet(Station st, List<Object> entries) {
        return obj("stationId", st.stationId, "data", entries);
    }

    private static Map<String, Object> value(int channelId, ZonedDateTime t, Reading r) {
        return obj("id", channelId, "datetime", iso(t), "value", r.value, "status", r.status, "valid", r.valid,
                "validPercent", r.validPercent);
    }

    /** One DateEntry: every monitor (or one channel) averaged over the window ending at t. */
    private Map<String, Object> entry(Station st, Integer channel, ZonedDateTime t, int window, int minValid, Conversion c) {
        return entry(st, channel, t, t, window, minValid, c);
    }

    /** The same, stamped at another time than the window's end. */
    private Map<String, Object> entry(Station st, Integer channel, ZonedDateTime stamp, ZonedDateTime end, int window,
                                      int minValid, Conversion c) {
        List<Object> channels = new ArrayList<>();
        for (Monitor m : st.monitors) {
            if (channel != null && m.channelId != channel) continue;
            Reading r = d.average(st, m, end, window, c);
            if (r.valid && r.validPercent < minValid) r = new Reading(NO_VALUE, 3, false, r.validPercent);
            channels.add(value(m.channelId, stamp, r));
        }
        return obj("datetime", iso(stamp), "channels", channels);
    }

    /** Entries every step minutes from the first aligned time at or after from, to the last at or before to (and now). */
    private List<Object> series(Station st, Integer channel, ZonedDateTime from, ZonedDateTime to, int step, int window,
                                int minValid, Conversion c) {
        ZonedDateTime now = d.now();
        List<Object> list = new ArrayList<>();
        for (ZonedDateTime t = ceil(from, step); !t.isAfter(to) && !t.isAfter(now); t = t.plusMinutes(step)) {
            if (list.size() >= MAX_ENTRIES) throw new IllegalArgumentException("range too long");
            list.add(entry(st, channel, t, window, minValid, c));
        }
        return list;
    }

    /** Daily averages of a month, each stamped at the start of its day, up to today. */
    private List<Object> monthly(Station st, ZonedDateTime first, Conversion c) {
        ZonedDateTime now = d.now();
        List<Object> list = new ArrayList<>();
        for (ZonedDateTime day = first; day.getMonth() == first.getMonth() && !day.isAfter(now); day = day.plusDays(1)) {
            list.add(entry(st, null, day, day.plusDays(1), 24 * 60, 0, c));
        }
        return list;
    }

    /** Each station's latest entry under regionData; left out when older than hoursBack. */
    private List<Object> regionLatest(Region r, Map<String, String> q, Conversion c) {
        ZonedDateTime oldest = d.now().minusHours(intParam(q, "hoursback", 8760));
        List<Object> list = new ArrayList<>();
        for (Station st : d.stationsOf(r.regionId)) {
            int tb = timebase(q.get("timebase"), st);
            ZonedDateTime end = floor(d.lastData(st), tb);
            Map<String, Object> set = obj("stationId", st.stationId);
            if (!end.isBefore(oldest)) set.put("regionData", entry(st, null, end, tb, 0, c));
            list.add(set);
        }
        return list;
    }

    /** runningAverageData: hourly values of one pollutant over a day, each the average of the preceding hours. */
    private Object runningAvg(Station st, int pollutantId, ZonedDateTime day, int hours, Conversion c) {
        Monitor m = null;
        for (Monitor x : st.monitors) if (x.pollutantId == pollutantId) m = x;
        if (m == null) throw new NotFound("station " + st.stationId + " has no pollutant " + pollutantId);
        ZonedDateTime now = d.now();
        List<Object> list = new ArrayList<>();
        for (ZonedDateTime t = day.plusHours(1); !t.isAfter(day.plusDays(1)) && !t.isAfter(now); t = t.plusHours(1)) {
            list.add(value(m.channelId, t, d.average(st, m, t, hours * 60, c)));
        }
        return obj("stationId", st.stationId, "runningAverageData", list);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Index (from the factor bands: the value's band, interpolated between its index bounds)

    private Map<String, Object> indexEntry(Station st, ZonedDateTime t) {
        List<Object> indexes = new ArrayList<>();
        Map<String, Object> worst = null;
        float worstIndex = NO_VALUE;
        for (Monitor m : st.monitors) {
            FactorItem f = d.factorItem(m.pollutantId);
            if (f == null) continue;
            Reading r = d.average(st, m, t, f.timebase > 0 ? f.timebase : 60, null);
            Band b = r.valid ? d.band(f, r.value) : null;
            float index = b == null ? NO_VALUE : MonitoringData.index(b, r.value);
            MonitoringData.Unit unit = d.unit(m.unitId);
            Map<String, Object> v = obj("pollutantId", m.pollutantId, "pollutant", f.name, "units", unit == null ? "" : unit.name,
                    "index", index, "value", r.value, "color", b == null ? "#ffffff" : b.color,
                    "description", b == null ? "" : b.description, "PollutantTimeBase", f.timebase);
            indexes.add(v);
            if (index != NO_VALUE && index > worstIndex) {
                worstIndex = index;
                worst = v;
            }
        }
        Map<String, Object> e = obj("stationId", st.stationId, "datetime", iso(t), "indexes", indexes);
        if (worst != null) e.put("worstIndex", worst);
        return e;
    }

    private List<Object> indexLatest(List<Station> stations, int hoursBack) {
        ZonedDateTime oldest = d.now().minusHours(hoursBack);
        List<Object> list = new ArrayList<>();
        for (Station st : stations) {
            ZonedDateTime t = floor(d.lastData(st), 60);
            if (!t.isBefore(oldest)) list.add(indexEntry(st, t));
        }
        return list;
    }

    private List<Object> indexDay(Station st, ZonedDateTime day) {
        ZonedDateTime now = d.now();
        List<Object> list = new ArrayList<>();
        for (ZonedDateTime t = day.plusHours(1); !t.isAfter(day.plusDays(1)) && !t.isAfter(now); t = t.plusHours(1)) {
            list.add(indexEntry(st, t));
        }
        return list;
    }

    /** HighestAQI list: each station's highest worst index of the day. */
    @SuppressWarnings("unchecked")
    private List<Object> highest(ZonedDateTime day) {
        List<Object> list = new ArrayList<>();
        for (Station st : d.stations) {
            Map<String, Object> best = null;
            for (Object o : indexDay(st, day)) {
                Map<String, Object> e = (Map<String, Object>) o;
                Map<String, Object> w = (Map<String, Object>) e.get("worstIndex");
                if (w != null && (best == null || (float) w.get("index") > (float) ((Map<String, Object>) best.get("worstIndex")).get("index"))) best = e;
            }
            if (best == null) continue;
            Map<String, Object> w = (Map<String, Object>) best.get("worstIndex");
            list.add(obj("stationId", st.stationId, "indexType", d.factors.indexType, "datetime", best.get("datetime"),
                    "pollutant", w.get("pollutant"), "index", w.get("index"), "color", w.get("color"), "description", w.get("description")));
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Messages, advisory, layers

    private Object messages(String status) {
        ZonedDateTime now = d.now();
        List<Message> sorted = new ArrayList<>(d.messages);
        sorted.sort((a, b) -> Double.compare(a.hoursAgo, b.hoursAgo));
        List<Object> list = new ArrayList<>();
        for (Message m : sorted) {
            if (status != null && !status.isEmpty() && m.status != Boolean.parseBoolean(status)) continue;
            list.add(obj("MessageId", m.id, "MessageTitle", m.title, "MessageBody", m.body, "Author", m.author,
                    "MessageStatus", m.status, "MessageDate", iso(now.minusMinutes(Math.round(m.hoursAgo * 60)))));
        }
        return list;
    }

    /** Without a date: the items active now; with one: the items that end after it. */
    private Object advisory(ZonedDateTime from) {
        ZonedDateTime now = d.now();
        List<Object> list = new ArrayList<>();
        for (Advisory a : d.advisories) {
            ZonedDateTime start = now.minusMinutes(Math.round(a.startHoursAgo * 60));
            ZonedDateTime end = start.plusMinutes(Math.round(a.durationHours * 60));
            boolean wanted = from == null ? !start.isAfter(now) && end.isAfter(now) : end.isAfter(from);
            if (!wanted) continue;
            list.add(obj("AdvisoryId", a.id, "Title", a.title, "AdvisoryCode", a.code, "StartDate", iso(start),
                    "EndDate", iso(end), "AdvisoryPollutant", a.pollutant, "AdvisoryLevel", a.level, "Country", a.country,
                    "Comments", a.comments, "pollutantId", a.pollutantId));
        }
        return obj("Advisory", list);
    }

    private JsonObject layer(String id) {
        for (JsonElement e : d.layers) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) return o;
        }
        throw new NotFound("no layer " + id);
    }

    private Object layers(String[] s, String[] l) {
        if (l.length == 2 && l[1].equals("mng")) return d.layers;
        if (l.length == 3 && l[1].equals("mng")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.layers) {
                JsonElement site = e.getAsJsonObject().get("Site");
                if (site != null && !site.isJsonNull() && site.getAsString().equalsIgnoreCase(s[2])) list.add(e);
            }
            return list;
        }
        if (l.length == 3 && l[1].equals("geojson")) {
            List<Object> features = new ArrayList<>();
            for (Region r : d.regions) {
                List<double[]> ring = new ArrayList<>(r.polygon);
                if (!ring.isEmpty()) ring.add(ring.get(0));
                features.add(obj("type", "Feature",
                        "properties", obj("Name", r.name, "FeatureID", r.regionId, "LayerID", Integer.parseInt(s[2])),
                        "geometry", obj("type", "Polygon", "coordinates", Collections.singletonList(ring))));
            }
            return obj("type", "FeatureCollection", "features", features);
        }
        if (l.length == 3 && l[2].equals("queries")) {
            JsonElement queries = layer(s[1]).get("queries");
            return queries == null ? new JsonArray() : queries;
        }
        if (l.length == 4 && l[2].equals("queries") && l[3].equals("filteredstations")) {
            JsonObject props = layer(s[1]).getAsJsonObject("Properties");
            List<Object> list = new ArrayList<>();
            if (props != null && props.has("Stations")) {
                for (JsonElement id : props.getAsJsonArray("Stations")) {
                    Station st = d.station(id.getAsInt());
                    if (st != null) list.add(obj("stationId", st.stationId, "stationName", st.name));
                }
            }
            return list;
        }
        return null;
    }

    /**
     * ArcGIS REST feature query (answered as GeoJSON, for the ArcGIS stand-in's ServiceFeatureTable): the features
     * added to a feature layer of the data file, or else the regions as polygons with the fields NAME and ID, filtered
     * by a where clause "1=1" or "FIELD='value'" (the field's name in any case); a field the features lack matches none.
     */
    private Object features(String layer, String where) {
        // Only a where clause of 1=1 or a single FIELD='value' equality is accepted here, while
        // the ArcGIS REST query operation takes general SQL where clauses. Every other query
        // parameter, such as outFields or returnGeometry, is ignored, so each matching feature
        // comes back with all its properties and its geometry.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*(\\w+)\\s*=\\s*'([^']*)'\\s*").matcher(where);
        boolean all = where.replace(" ", "").equals("1=1");
        if (!all && !m.matches()) throw new IllegalArgumentException("unsupported where clause: " + where);
        List<Map<String, Object>> candidates = new ArrayList<>();
        if (layer != null) {
            candidates.addAll(featureEdits.getOrDefault(layer, List.of()));
        } else {
            for (Region r : d.regions) {
                List<double[]> ring = new ArrayList<>(r.polygon);
                if (!ring.isEmpty()) ring.add(ring.get(0));
                candidates.add(obj("type", "Feature", "properties", obj("NAME", r.name, "ID", r.regionId),
                        "geometry", obj("type", "Polygon", "coordinates", Collections.singletonList(ring))));
            }
        }
        List<Object> features = new ArrayList<>();
        for (Map<String, Object> f : candidates) {
            boolean matches = all;
            if (!all) for (Map.Entry<?, ?> field : ((Map<?, ?>) f.get("properties")).entrySet()) {
                matches |= field.getKey().toString().equalsIgnoreCase(m.group(1)) && field.getValue().toString().equals(m.group(2));
            }
            if (matches) features.add(f);
        }
        return obj("type", "FeatureCollection", "features", features);
    }

    /** The feature layer of the data file that an ArcGIS REST path /arcgis/rest/services/{layer}/{operation} names, or null. */
    private String featureLayer(String path) {
        String layer = path.substring("/arcgis/rest/services/".length(), path.lastIndexOf('/'));
        for (String name : d.featureLayers.keySet()) if (name.equalsIgnoreCase(layer)) return name;
        return null;
    }

    /**
     * ArcGIS REST applyEdits (form fields adds and f=json) on a feature layer of the data file: keeps each added
     * feature (a point or none) whose attributes are all fields of the layer, with a new OBJECTID; a feature with
     * another field fails alone.
     */
    @SuppressWarnings("unchecked")
    private synchronized Object applyEdits(String layer, Map<String, String> form) {
        if (layer == null) throw new NotFound("no such feature layer");
        List<Map<String, Object>> kept = featureEdits.computeIfAbsent(layer, k -> new CopyOnWriteArrayList<>());
        List<Object> results = new ArrayList<>();
        // Only the adds form field is read. The updates and deletes fields, which the ArcGIS REST
        // applyEdits operation also applies, are ignored here, so a feature once kept is never
        // changed or removed.
        for (JsonElement add : JsonParser.parseString(form.getOrDefault("adds", "[]")).getAsJsonArray()) {
            Map<String, Object> properties = gson.fromJson(add.getAsJsonObject().get("attributes"), LinkedHashMap.class);
            String unknown = null;
            for (String field : properties.keySet()) if (!d.featureLayers.get(layer).contains(field)) unknown = field;
            if (unknown != null) {
                results.add(obj("success", false, "error", obj("code", 1000, "description", "no field " + unknown + " in " + layer)));
                continue;
            }
            properties.put("OBJECTID", kept.size() + 1);
            JsonObject g = add.getAsJsonObject().getAsJsonObject("geometry");
            kept.add(obj("type", "Feature", "properties", properties, "geometry", g == null ? null
                    : obj("type", "Point", "coordinates", new double[] {g.get("x").getAsDouble(), g.get("y").getAsDouble()})));
            results.add(obj("objectId", kept.size(), "success", true));
        }
        return obj("addResults", results);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Forecasts (the station profiles carried forward)

    /** DataSet.forecast: values every 3 hours from today 00:00 for 3 days at the station nearest to the point. */
    private Object kml(Map<String, String> q) {
        Integer pollutantId = d.forecastTargets.get(q.getOrDefault("target", ""));
        if (pollutantId == null) throw new NotFound("no forecast target " + q.get("target"));
        double lat = Double.parseDouble(q.getOrDefault("latitude", "0"));
        double lon = Double.parseDouble(q.getOrDefault("longitude", "0"));
        Station best = null;
        Monitor bestMonitor = null;
        double bestDistance = Double.MAX_VALUE;
        for (Station st : d.stations) {
            for (Monitor m : st.monitors) {
                double distance = Math.pow(st.latitude - lat, 2) + Math.pow(st.longitude - lon, 2);
                if (m.pollutantId == pollutantId && distance < bestDistance) {
                    best = st;
                    bestMonitor = m;
                    bestDistance = distance;
                }
            }
        }
        List<Object> values = new ArrayList<>();
        if (best == null) return obj("stationId", 0, "forecast", values);
        ZonedDateTime today = d.now().truncatedTo(ChronoUnit.DAYS);
        for (ZonedDateTime t = today; !t.isAfter(today.plusDays(3)); t = t.plusHours(3)) {
            float v = (float) d.profileValue(best, pollutantId, bestMonitor.offset, t);
            values.add(value(bestMonitor.channelId, t, new Reading(v, 1, true, 100)));
        }
        return obj("stationId", best.stationId, "forecast", values);
    }

    private double offset(Station st, int pollutantId) {
        for (Monitor m : st.monitors) if (m.pollutantId == pollutantId) return m.offset;
        return 0;
    }

    /** {min, max, sum, mean} of a pollutant's profile over a day, sampled at the station's timebase. */
    private double[] dayStats(Station st, int pollutantId, ZonedDateTime day) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        int n = 0;
        for (ZonedDateTime t = day.plusMinutes(st.timebase); !t.isAfter(day.plusDays(1)); t = t.plusMinutes(st.timebase), n++) {
            double v = d.profileValue(st, pollutantId, offset(st, pollutantId), t);
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
        }
        return new double[] {min, max, sum, sum / n};
    }

    private static int dayOfWeek(ZonedDateTime day) {
        return day.getDayOfWeek().getValue() % 7; // 0 = Sunday
    }

    private Object forecast() {
        ForecastDef f = d.forecast;
        if (f == null) throw new NotFound("no forecast published");
        ZonedDateTime now = d.now();
        ZonedDateTime today = now.truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime created = today.plusHours(f.publishHour);
        if (created.isAfter(now)) created = created.minusDays(1);

        List<Object> tempDays = new ArrayList<>();
        for (int k = 0; k < f.tempDays; k++) tempDays.add(dayOfWeek(today.plusDays(k)));
        List<Object> tempAreas = new ArrayList<>();
        for (Area area : f.areas) {
            List<Object> stations = new ArrayList<>();
            for (int id : area.stations) {
                Station st = d.station(id);
                if (st == null) continue;
                List<Object> days = new ArrayList<>();
                double rain = 0;
                for (int k = 0; k < f.tempDays; k++) {
                    double[] t = dayStats(st, 15, today.plusDays(k));
                    days.add(obj("Day", dayOfWeek(today.plusDays(k)), "Value", obj("From", (int) Math.round(t[0]), "To", (int) Math.round(t[1]))));
                    rain += dayStats(st, 37, today.plusDays(k))[2];
                }
                // The app splits a forecast station name at "(": "Haifa Port (HaifaP)".
                stations.add(obj("Name", st.name + " (" + st.shortName + ")", "Days", days, "Precipitation", obj("From", (int) Math.floor(rain), "To", (int) Math.ceil(rain))));
            }
            tempAreas.add(obj("Name", area.name, "Stations", stations));
        }

        List<Object> perDay = new ArrayList<>();
        List<Object> descriptions = new ArrayList<>();
        for (int k = 0; k < f.perDayDays; k++) {
            ZonedDateTime day = today.plusDays(k);
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, rain = 0;
            for (Area area : f.areas) {
                for (int id : area.stations) {
                    Station st = d.station(id);
                    if (st == null) continue;
                    double[] t = dayStats(st, 15, day);
                    min = Math.min(min, t[0]);
                    max = Math.max(max, t[1]);
                    rain = Math.max(rain, dayStats(st, 37, day)[2]);
                }
            }
            perDay.add(dayOfWeek(day));
            descriptions.add(obj("Day", dayOfWeek(day), "ForecastDescription",
                    String.format(Locale.ROOT, f.description, Math.round(min), Math.round(max), MonitoringData.round(rain, 1))));
        }

        List<Object> dates = new ArrayList<>();
        for (int k = 0; k < f.evaporationDays; k++) dates.add(iso(today.plusDays(k)));
        List<Object> evaporationAreas = new ArrayList<>();
        for (Area area : f.areas) {
            List<Object> values = new ArrayList<>();
            for (int k = 0; k < f.evaporationDays; k++) {
                double sum = 0;
                int n = 0;
                for (int id : area.stations) {
                    Station st = d.station(id);
                    if (st == null) continue;
                    sum += dayStats(st, 51, today.plusDays(k))[3];
                    n++;
                }
                values.add(obj("Day", dates.get(k), "Value", (float) MonitoringData.round(n == 0 ? 0 : sum / n, 1)));
            }
            evaporationAreas.add(obj("ForecastEvaporationArea", area.name, "Values", values));
        }

        return obj("Publish", true, "CreateDate", iso(created), "TabId", f.tabId,
                "ForecastConfig", obj("ForecastTemp", obj("DaysNo", f.tempDays), "ForecastPerDay", obj("DaysNo", f.perDayDays),
                        "ForecastEvaporation", obj("DaysNo", f.evaporationDays)),
                "GeneralAlertsTitle", f.generalAlertsTitle, "GeneralAlertsTitleColor", f.generalAlertsTitleColor,
                "GeneralAlertsContent", f.generalAlertsContent, "GeneralAlertsContentColor", f.generalAlertsContentColor,
                "FireRegistrationTitle", f.fireRegistrationTitle, "FireRegistrationTitleColor", f.fireRegistrationTitleColor,
                "FireRegistrationContent", f.fireRegistrationContent, "FireRegistrationContentColor", f.fireRegistrationContentColor,
                "ForecastPerDay", obj("Days1", perDay, "DaysDescriptions", descriptions),
                "ForecastTemp", obj("Days", tempDays, "Areas", tempAreas, "Remarks", f.remarks),
                "ForecastEvaporation", obj("DaysDates", dates, "Areas", evaporationAreas));
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Tabulars and smell hazard

    private static final Map<Integer, String[]> STATUS = Map.of(
            0, new String[] {"NoData", "No Data"}, 1, new String[] {"Ok", "Data Ok"},
            3, new String[] {"LessSample", "Less Sample"}, 4, new String[] {"InVld", "Invalid"});

    private Object tabulars(String[] s, String[] l) {
        if (l.length == 1) {
            List<Object> list = new ArrayList<>();
            for (TabularDef t : d.tabulars) {
                list.add(obj("TABULAR_ID", t.id, "NAME", t.name, "TIME_BASE", t.timebase, "StatusDisplay", t.statusDisplay,
                        "PU_PersonId", 1, "USER_ID", 1, "PU_UserName", d.admin.user));
            }
            return list;
        }
        if (l.length != 2) return null;
        if (l[1].equals("colors")) return d.tabularColors;
        TabularDef def = null;
        for (TabularDef t : d.tabulars) if (String.valueOf(t.id).equals(s[1])) def = t;
        if (def == null) throw new NotFound("no tabular " + s[1]);
        List<Object> rows = new ArrayList<>();
        for (int id : def.stations) {
            Station st = d.station(id);
            if (st == null) continue;
            ZonedDateTime t = floor(d.lastData(st), def.timebase);
            List<Object> monitors = new ArrayList<>();
            for (Monitor m : st.monitors) {
                int column = def.pollutants.indexOf(m.pollutantId);
                if (column < 0) continue;
                Reading r = d.average(st, m, t, def.timebase, null);
                MonitoringData.Unit unit = d.unit(m.unitId);
                String[] status = STATUS.getOrDefault(r.status, new String[] {"", ""});
                monitors.add(obj("ChannelId", m.channelId, "Name", m.name, "units", unit == null ? "" : unit.name,
                        "MonDesc", m.alias, "FriendlyName", m.alias, "Location", column + 1,
                        "value", r.valid ? String.format(Locale.ROOT, "%." + d.decimals(m.pollutantId) + "f", r.value) : "",
                        "status", r.status, "statusDesc", status[1], "statusName", status[0]));
            }
            Region region = d.region(st.regionId);
            rows.add(obj("stationId", st.stationId, "shortName", st.shortName, "name", st.name,
                    "stationsTag", region == null ? "" : region.name, "monitors", monitors, "rowPosition", rows.size() + 1,
                    "datetime", iso(t)));
        }
        return rows;
    }

    private Object smell(String[] s, String[] l) {
        if (l.length == 2 && l[1].equals("cities")) {
            List<Object> list = new ArrayList<>();
            for (City c : d.smell.cities) list.add(obj("ID", c.id, "Name", c.name));
            return list;
        }
        if (l.length == 4 && l[1].equals("cities") && l[3].equals("streets")) {
            for (City c : d.smell.cities) if (String.valueOf(c.id).equals(s[2])) return c.streets;
            throw new NotFound("no city " + s[2]);
        }
        if (l.length == 3) {
            Map<String, JsonArray> byLanguage = null;
            for (Map.Entry<String, Map<String, JsonArray>> e : d.smell.lists.entrySet()) {
                if (e.getKey().equalsIgnoreCase(s[1])) byLanguage = e.getValue();
            }
            if (byLanguage == null) return null;
            JsonArray list = byLanguage.get(l[2]);
            return list != null ? list : byLanguage.values().iterator().next(); // unknown language: the first one
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Small helpers

    static String iso(ZonedDateTime t) {
        return t.format(ISO);
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
    }

    /** The requested timebase in minutes, or the station's when absent or not positive. */
    private static int timebase(String v, Station st) {
        int tb = v == null || v.isEmpty() ? -1 : Integer.parseInt(v.trim());
        return tb > 0 ? tb : st.timebase;
    }

    /** A query date, yyyy/MM/dd'T'HH:mm or yyyy/MM/dd, in the data file's zone. */
    private ZonedDateTime date(String v) {
        if (v == null) throw new IllegalArgumentException("a date is missing");
        String t = v.trim().replace('-', '/');
        if (t.length() <= 10) return LocalDate.parse(t, QUERY_DAY).atStartOfDay(d.zone);
        return LocalDateTime.parse(t.length() > 16 ? t.substring(0, 16) : t, QUERY_TIME).atZone(d.zone);
    }

    /** The day whose yyyy/MM/dd starts at path segment i. */
    private ZonedDateTime day(String[] s, int i) {
        return date(String.join("/", Arrays.copyOfRange(s, i, s.length)));
    }

    /** The first day of the month whose yyyy/MM starts at path segment i. */
    private ZonedDateTime month(String[] s, int i) {
        if (s.length < i + 2) throw new IllegalArgumentException("month expected as yyyy/MM");
        return YearMonth.of(Integer.parseInt(s[i]), Integer.parseInt(s[i + 1])).atDay(1).atStartOfDay(d.zone);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
