// Stand-in for the monitoring server (not available here): the interpolation images it renders from its station values.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.MonitoringData.Band;
import stubs.server.MonitoringData.FactorItem;
import stubs.server.MonitoringData.Monitor;
import stubs.server.MonitoringData.Reading;
import stubs.server.MonitoringData.Station;

/**
 * A pollutant's latest valid station values spread by inverse distance weighting, each pixel coloured by the band
 * (start, end, colour) that holds its value or else the nearest band; pixels farther than MAX_REACH degrees from
 * every station stay transparent.
 */
final class InterpolationImages {

    private static final double MAX_REACH = 0.6;
    private final MonitoringData d;

    InterpolationImages(MonitoringData d) {
        this.d = d;
    }

    /**
     * POST v1/envista/interpolation/stations: the image over the stations' extent plus buffer pixels of pixelSize
     * degrees, from the stations of regionIds (comma list, empty: all) and of the filterLayer's Stations, coloured by
     * the request's legends. Extent is "west,south,east,north".
     */
    Object stations(JsonObject in) {
        int pollutantId = in.get("pollutantList").getAsInt();
        double pixel = Double.parseDouble(text(in, "pixelSize", "0.05"));
        double buffer = Double.parseDouble(text(in, "buffer", "10")) * pixel;
        int minimum = Integer.parseInt(text(in, "stationsMinimum", "2"));
        List<String> regions = Arrays.asList(text(in, "regionIds", "").split(","));
        List<String> allowed = filterStations(in.has("filterLayer") ? in.get("filterLayer").getAsString() : "-1");
        ZonedDateTime oldest = d.now().minusHours(Integer.parseInt(text(in, "hoursBack", "24")));
        List<double[]> points = new ArrayList<>();
        ZonedDateTime newest = null;
        for (Station st : d.stations) {
            if (!regions.get(0).isEmpty() && !regions.contains(String.valueOf(st.regionId))) continue;
            if (allowed != null && !allowed.contains(String.valueOf(st.stationId))) continue;
            for (Monitor m : st.monitors) {
                ZonedDateTime end = MonitoringData.floor(d.lastData(st), st.timebase);
                if (m.pollutantId != pollutantId || !m.active || end.isBefore(oldest)) continue;
                Reading r = d.average(st, m, end, st.timebase, null);
                if (!r.valid) continue;
                points.add(new double[]{st.longitude, st.latitude, r.value});
                if (newest == null || end.isAfter(newest)) newest = end;
            }
        }
        if (points.size() < minimum) throw new IllegalArgumentException(points.size() + " stations with pollutant " + pollutantId);
        double west = Double.MAX_VALUE, south = Double.MAX_VALUE, east = -Double.MAX_VALUE, north = -Double.MAX_VALUE;
        for (double[] p : points) {
            west = Math.min(west, p[0] - buffer);
            east = Math.max(east, p[0] + buffer);
            south = Math.min(south, p[1] - buffer);
            north = Math.max(north, p[1] + buffer);
        }
        List<Object[]> bands = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray("legends")) {
            JsonObject l = e.getAsJsonObject();
            bands.add(new Object[]{l.get("startValue").getAsDouble(), l.get("endValue").getAsDouble(), "#" + l.get("color").getAsString()});
        }
        int w = (int) Math.min(1000, Math.ceil((east - west) / pixel));
        int h = (int) Math.min(1000, Math.ceil((north - south) / pixel));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, color(points, bands, west + (x + 0.5) * (east - west) / w, north - (y + 0.5) * (north - south) / h));
            }
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("Extent", west + "," + south + "," + east + "," + north);
        extra.put("ImageDateTime", MonitoringServer.iso(newest));
        extra.put("DataSource", "stations");
        extra.put("InterpolationType", "IDW");
        extra.put("filterType", text(in, "filterType", ""));
        extra.put("pollutantId", String.valueOf(pollutantId));
        extra.put("XCacheStatus", "MISS");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ImageBytes", Base64.getEncoder().encodeToString(png(image)));
        answer.put("ExtraInformation", extra);
        return answer;
    }

    /** GET v1/envista/interpolation/tiles/{pollutantId}/{z}/{x}/{y}: a 256-pixel map tile of all stations, coloured by the factor bands. */
    byte[] tile(String[] s) {
        int pollutantId = Integer.parseInt(s[2]);
        int z = Integer.parseInt(s[3]);
        int tx = Integer.parseInt(s[4]);
        int ty = Integer.parseInt(s[5].replaceAll("\\..*", ""));
        List<double[]> points = new ArrayList<>();
        for (Station st : d.stations) {
            for (Monitor m : st.monitors) {
                Reading r = m.pollutantId == pollutantId && m.active
                        ? d.average(st, m, MonitoringData.floor(d.lastData(st), st.timebase), st.timebase, null) : null;
                if (r != null && r.valid) points.add(new double[]{st.longitude, st.latitude, r.value});
            }
        }
        List<Object[]> bands = new ArrayList<>();
        FactorItem f = d.factorItem(pollutantId);
        if (f != null) for (Band b : f.bands) bands.add(new Object[]{(double) b.valueLower, (double) b.valueUpper, b.color});
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        double n = 1 << z;
        for (int y = 0; y < 256; y++) {
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (ty + (y + 0.5) / 256) / n))));
            for (int x = 0; x < 256; x++) {
                image.setRGB(x, y, bands.isEmpty() ? 0 : color(points, bands, (tx + (x + 0.5) / 256) / n * 360 - 180, lat));
            }
        }
        return png(image);
    }

    private static int color(List<double[]> points, List<Object[]> bands, double lon, double lat) {
        double sum = 0, weights = 0, nearest = Double.MAX_VALUE;
        for (double[] p : points) {
            double dist2 = (p[0] - lon) * (p[0] - lon) + (p[1] - lat) * (p[1] - lat);
            nearest = Math.min(nearest, dist2);
            if (dist2 < 1e-12) return color(bands, p[2]);
            sum += p[2] / dist2;
            weights += 1 / dist2;
        }
        return nearest > MAX_REACH * MAX_REACH ? 0 : color(bands, sum / weights);
    }

    private static int color(List<Object[]> bands, double value) {
        Object[] best = bands.get(0);
        double bestGap = Double.MAX_VALUE;
        for (Object[] b : bands) {
            double lo = Math.min((double) b[0], (double) b[1]);
            double hi = Math.max((double) b[0], (double) b[1]);
            double gap = value < lo ? lo - value : value > hi ? value - hi : 0;
            if (gap < bestGap) {
                best = b;
                bestGap = gap;
            }
        }
        return 0xFF000000 | Integer.parseInt(((String) best[2]).replace("#", "").substring(0, 6), 16);
    }

    /** The station ids of a format 5/6 layer's Properties.Stations, or null for no such layer. */
    private List<String> filterStations(String layerId) {
        for (JsonElement e : d.layers) {
            JsonObject layer = e.getAsJsonObject();
            if (!layer.get("id").getAsString().equals(layerId) || !layer.has("Properties")) continue;
            List<String> ids = new ArrayList<>();
            for (JsonElement id : layer.getAsJsonObject("Properties").getAsJsonArray("Stations")) ids.add(id.getAsString());
            return ids;
        }
        return null;
    }

    private static String text(JsonObject in, String key, String fallback) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : fallback;
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
