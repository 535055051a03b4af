/*
 * Runs the API adapter's data calls against a MonitoringServer that is started on port 18089
 * before each test and stopped after it. Two extra sources are used: a JDK HttpServer for getHtml
 * and a temporary directory for the Firebase store. Asynchronous calls become plain return values
 * through await, which hands the call a callback and idles the main looper until that callback
 * runs. The regions and station helpers build on await, so tests start from a freshly downloaded
 * region list. The last test stops the server first and checks that each failing call still
 * answers, with an empty list or null.
 */
package daltara.max.apiadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import daltara.max.apiadapter.comparators.stations.StationsComparatorFactory;
import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;
import daltara.max.apiadapter.data.remote.FirebaseDataStore;
import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.FactorsRanges;
import daltara.max.apiadapter.models.Index;
import daltara.max.apiadapter.models.IndexDateEntry;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Location;
import daltara.max.apiadapter.models.MessageAlert;
import daltara.max.apiadapter.models.MessagesAlerts;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.PollutantInfo;
import daltara.max.apiadapter.models.PollutantsInfo;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.TimeServer;
import daltara.max.apiadapter.models.bao.MonitorsRangesInfo;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.AppRun;
import stubs.server.MonitoringServer;

/** The adapter's jobs as the app calls them, against the stand-in monitoring server. */
@RunWith(RobolectricTestRunner.class)
public class ApiAdapterTest {

    /**
     * Set for each test in startServer. The server-down test stops it itself and sets it to null,
     * so stopServer does not stop it a second time.
     */
    private MonitoringServer server;

    @Before
    public void startServer() throws Exception {
        server = MonitoringServer.start(18089);
    }

    @After
    public void stopServer() {
        // Null when start threw or when a test has already stopped the server.
        if (server != null) server.stop();
    }

    /** Waits, idling the main looper, for the value an asynchronous call hands its callback. */
    private static <T> T await(Consumer<Consumer<T>> call) {
        // The flag, not the result, marks completion, so a callback that hands over null still
        // counts as an answer. The one-element array lets the lambda change the flag, since a
        // lambda may only capture effectively final locals.
        AtomicReference<T> result = new AtomicReference<>();
        boolean[] done = {false};
        call.accept(value -> {
            result.set(value);
            done[0] = true;
        });
        // Runs at most 200 rounds of AppRun.idle(50) and ends as soon as the callback has run.
        for (int i = 0; i < 200 && !done[0]; i++) AppRun.idle(50);
        assertTrue("no answer", done[0]);
        return result.get();
    }

    private static Regions regions() {
        // An error is handed on as null, so await finishes at once instead of waiting out all its
        // rounds.
        return await(done -> EnvistaDataManager.getInstance().getRegions(true, null).subscribe(done::accept, e -> done.accept(null)));
    }

    /**
     * Downloads the regions again on each call and scans every region's stations. Returns null
     * when no station has the id.
     */
    private static Station station(int id) {
        for (Region region : regions().getRegions())
            for (Station station : region.getStationsList())
                if (station.getStationId() == id) return station;
        return null;
    }

    @Test
    public void regionsComeWithTheirStations() {
        List<Region> list = regions().getRegions();
        // The server's data has three regions. The third has no stations and must still be listed.
        assertEquals(3, list.size());
        assertEquals("North", list.get(0).getName());
        assertEquals(3, list.get(0).getStationsList().size());
        assertTrue(list.get(2).getStationsList().isEmpty());
    }

    @Test
    public void latestDataOfAStationFillsItsMonitors() {
        Station haifa = station(101);
        // getLatest is expected to fill the station's own monitors, because the monitor checked
        // next is taken from the station, not from the returned list.
        List<Monitor> monitors = await(done -> haifa.data.getLatest(done::accept));
        Monitor temp = haifa.getMonitorByPollutantId(15);
        assertNotNull(temp.getMonitorLatestValue());
        assertTrue(temp.getMonitorLatestValue().getValue() > -50 && temp.getMonitorLatestValue().getValue() < 60);
        // Station 101 has five monitors in the server's data.
        assertEquals(5, monitors.size());
    }

    @Test
    public void dailyAverageOfAChannelHoldsTheDaysValues() {
        Station haifa = station(101);
        // Latest data is fetched first so the station holds its monitors before monitor 15 is
        // looked up.
        await(done -> haifa.data.getLatest(done::accept));
        Monitor temp = haifa.getMonitorByPollutantId(15);
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is a whole past day, so all 24 of its values are expected below.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        List<Monitor> monitors = await(done -> haifa.data.getDataDailyAverageByChannelId(temp, yesterday.getTime(), 60, done::accept));
        assertNotNull(monitors);
        // The values are read from the monitor that was passed in: the call stores them there, not
        // only in its answer.
        assertEquals(24, temp.getMonitorValuesList().size());
    }

    @Test
    public void advisoryMessagesFactorsAndTime() {
        Advisory advisory = await(done -> Advisory.getAdvisory("1", done::accept));
        assertFalse(advisory.getAdvisoryItemList().isEmpty());

        List<MessageAlert> messages = await(done -> MessagesAlerts.DOWNLOAD.INSTANCE.getMessagesAlerts(true, done::accept));
        assertFalse(messages.isEmpty());

        // The cast gives the method reference its target type, the good-answer listener that
        // getFactors is called with here. get(15) then picks the entry for pollutant 15.
        MonitorsRangesInfo factors = await(done -> FactorsRanges.INSTANCE.getFactors((FactorsRanges.FactorsRangesReceiveGoodListener) done::accept));
        assertNotNull(factors.getMonitorRangeInfoList().get(15));

        String time = await(done -> TimeServer.DOWNLOAD.INSTANCE.getTimeServer(done::accept));
        // Only the leading year of the server's time string is checked, against the local clock's
        // year.
        assertTrue(time.startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }

    @Test
    public void bundledFilesAndTheRegionsCache() {
        assertFalse(new LocalFileEnvistaDataStore().getContactsUsInfo().getContactsUs().isEmpty());
        // The download comes first. The local store's regions are then expected to match the three
        // regions the server sent.
        regions();
        Regions cached = await(done -> new LocalFileEnvistaDataStore().getRegions().subscribe(done::accept));
        assertEquals(3, cached.getRegions().size());
    }

    @Test
    public void latestIndexOfAllStationsAnswersItsListener() {
        List<Region> list = regions().getRegions();
        assertNotNull(await(done -> Index.getStationIndexLatest(list, done::accept)));
    }

    @Test
    public void aPageFetchedWithGetHtmlComesAsItsText() throws Exception {
        byte[] html = "<html><body>Stations</body></html>".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context answers every path, including the /KML_MOBILE/ one requested below,
        // with the same page.
        page.createContext("/", ex -> {
            // The exact body length is sent before the body is written, and close ends the
            // exchange.
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        try {
            String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/KML_MOBILE/";
            assertEquals("<html><body>Stations</body></html>", ApiClient.getApi().getHtml(url).execute().body().string());
        } finally {
            // Stopped in finally, with no delay, so the port is released even when the assertion
            // fails.
            page.stop(0);
        }
    }

    @Test
    public void theBlockingPollutantsInfoReadReturnsTheDownloadedCopy() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The temporary directory is laid out as flavour/pollutants_info.json and is filled from
        // the app's pollutants_info asset.
        File storage = Files.createTempDirectory("storage").toFile();
        File object = new File(storage, EnviApi.getFlavor() + "/pollutants_info.json");
        object.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/assets/pollutants_info"), object.toPath());
        // Removes any earlier copy in the app's files directory, so the read cannot be answered
        // from it.
        new File(app.getFilesDir(), "pollutants_info_firebase.json").delete();
        // Points the Firebase store at the temporary directory. The property is cleared in finally
        // so later tests do not see it.
        System.setProperty("firebase.storage.dir", storage.getPath());
        try {
            // The read blocks, so it runs on its own thread while the main looper is idled for at
            // most 100 rounds. get then waits at most one more second.
            FutureTask<PollutantsInfo> read = new FutureTask<>(() -> FirebaseDataStore.INSTANCE.getPollutantsInfo(app));
            new Thread(read).start();
            for (int i = 0; i < 100 && !read.isDone(); i++) AppRun.idle(50);
            assertNotNull(read.get(1, TimeUnit.SECONDS).getPollutantInfoByPolId(18));
        } finally {
            System.clearProperty("firebase.storage.dir");
        }
    }

    @Test
    public void pollutantInfoFromFewerRangesThanColoursBandsTheColoursThatHaveRanges() {
        Monitor temp = station(101).getMonitorByPollutantId(15);
        // Three colours but two range bounds: #0000ff and #00ff00 get bands, and #ff0000 has no
        // range, so two bands are expected.
        PollutantInfo info = PollutantInfo.buildPollutantInfo(temp, new String[]{"#0000ff", "#00ff00", "#ff0000"}, new Float[]{0f, 20f});
        assertEquals(2, info.getMonitorRangeInfoByTimeBase(0, "avg").getMonitorRangeList().size());
    }

    @Test
    public void anInvalidIndexSortsAfterARealOneWhereHighIsGood() {
        // Station 1 carries the invalid index and station 2 a real one of 40. The invalid one is
        // listed first, so the sort has to move it.
        List<Station> stations = new ArrayList<>(Arrays.asList(withWorstIndex(1, Const.InvalidValue), withWorstIndex(2, 40)));
        stations.sort(StationsComparatorFactory.getValueIndexOrMonitor_StationsComparator("appollution", Const.Pollutants.IndexKlali));
        assertEquals(2, stations.get(0).getStationId().intValue());
    }

    private static Station withWorstIndex(int id, float index) {
        Station station = new Station(id, "Station " + id, new Location(32.8, 35.0));
        // The same index fills both numeric fields of the worst value, so the comparator sees it
        // whichever field it reads.
        IndexValue worst = new IndexValue("AQI", Const.Pollutants.IndexKlali, "", index, index, "#ffffff", "", 60);
        station.setIndexLatest(new IndexDateEntry(new Date(), worst, new ArrayList<>()));
        return station;
    }

    @Test
    public void serverDownGivesNoAnswerButNoCrash() {
        // Set to null after stopping, so the guard in stopServer skips it.
        server.stop();
        server = null;
        // Each call must still reach its callback: advisory and messages with empty lists, server
        // time and the index with null.
        Advisory advisory = await(done -> Advisory.getAdvisory("1", done::accept));
        assertTrue(advisory.getAdvisoryItemList().isEmpty());
        assertNull(await(done -> TimeServer.DOWNLOAD.INSTANCE.getTimeServer(done::accept)));
        List<MessageAlert> messages = await(done -> MessagesAlerts.DOWNLOAD.INSTANCE.getMessagesAlerts(true, done::accept));
        assertTrue(messages.isEmpty());
        assertNull(await(done -> Index.getStationIndexLatest(new ArrayList<>(), done::accept)));
    }
}
