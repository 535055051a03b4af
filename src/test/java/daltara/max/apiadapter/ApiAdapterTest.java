/*
 * Exercises the data manager, the model downloads and the local file store against a monitoring
 * server started on a fixed port before each test and stopped after it. Every asynchronous call
 * goes through await, which hands in a callback and polls until it fires, so each test reads as
 * straight-line code. regions() and station(id) build on await to fetch the region list and look
 * up a station.
 */
package daltara.max.apiadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;
import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.FactorsRanges;
import daltara.max.apiadapter.models.MessageAlert;
import daltara.max.apiadapter.models.MessagesAlerts;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.TimeServer;
import daltara.max.apiadapter.models.bao.MonitorsRangesInfo;
import daltara.max.appollution.AppRun;
import stubs.server.MonitoringServer;

/** The adapter's jobs as the app calls them, against the stand-in monitoring server. */
@RunWith(RobolectricTestRunner.class)
public class ApiAdapterTest {

    private MonitoringServer server;

    @Before
    public void startServer() throws Exception {
        server = MonitoringServer.start(18089);
    }

    @After
    public void stopServer() {
        // The null check covers the test that stops the server itself and clears the field.
        if (server != null) server.stop();
    }

    /** Waits, idling the main looper, for the value an asynchronous call hands its callback. */
    private static <T> T await(Consumer<Consumer<T>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        // A one-element array lets the lambda set the flag, since locals a lambda captures must be
        // effectively final.
        boolean[] done = {false};
        call.accept(value -> {
            result.set(value);
            done[0] = true;
        });
        // Polls at most 200 times, calling AppRun.idle(50) each time; with no callback by then,
        // the test fails with "no answer".
        for (int i = 0; i < 200 && !done[0]; i++) AppRun.idle(50);
        assertTrue("no answer", done[0]);
        return result.get();
    }

    private static Regions regions() {
        // An error is passed on as null, so await still ends and the caller sees null.
        return await(done -> EnvistaDataManager.getInstance().getRegions(true, null).subscribe(done::accept, e -> done.accept(null)));
    }

    private static Station station(int id) {
        // Each lookup fetches the regions again and returns null for an unknown id.
        for (Region region : regions().getRegions())
            for (Station station : region.getStationsList())
                if (station.getStationId() == id) return station;
        return null;
    }

    @Test
    public void regionsComeWithTheirStations() {
        List<Region> list = regions().getRegions();
        assertEquals(3, list.size());
        assertEquals("North", list.get(0).getName());
        assertEquals(3, list.get(0).getStationsList().size());
        assertTrue(list.get(2).getStationsList().isEmpty());
    }

    @Test
    public void latestDataOfAStationFillsItsMonitors() {
        Station haifa = station(101);
        List<Monitor> monitors = await(done -> haifa.data.getLatest(done::accept));
        // The monitor with pollutant id 15 is read after getLatest has filled the station's
        // monitors.
        Monitor temp = haifa.getMonitorByPollutantId(15);
        assertNotNull(temp.getMonitorLatestValue());
        assertTrue(temp.getMonitorLatestValue().getValue() > -50 && temp.getMonitorLatestValue().getValue() < 60);
        assertEquals(5, monitors.size());
    }

    @Test
    public void dailyAverageOfAChannelHoldsTheDaysValues() {
        Station haifa = station(101);
        // Latest data is loaded first, so the station's monitor 15 exists before its daily values
        // are asked for.
        await(done -> haifa.data.getLatest(done::accept));
        Monitor temp = haifa.getMonitorByPollutantId(15);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        List<Monitor> monitors = await(done -> haifa.data.getDataDailyAverageByChannelId(temp, yesterday.getTime(), 60, done::accept));
        assertNotNull(monitors);
        // The daily values land in the monitor's own list, 24 entries for yesterday.
        assertEquals(24, temp.getMonitorValuesList().size());
    }

    @Test
    public void advisoryMessagesFactorsAndTime() {
        Advisory advisory = await(done -> Advisory.getAdvisory("1", done::accept));
        assertFalse(advisory.getAdvisoryItemList().isEmpty());

        List<MessageAlert> messages = await(done -> MessagesAlerts.DOWNLOAD.INSTANCE.getMessagesAlerts(true, done::accept));
        assertFalse(messages.isEmpty());

        // The cast picks the listener type that getFactors is called with.
        MonitorsRangesInfo factors = await(done -> FactorsRanges.INSTANCE.getFactors((FactorsRanges.FactorsRangesReceiveGoodListener) done::accept));
        assertNotNull(factors.getMonitorRangeInfoList().get(15));

        String time = await(done -> TimeServer.DOWNLOAD.INSTANCE.getTimeServer(done::accept));
        assertTrue(time.startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }

    @Test
    public void bundledFilesAndTheRegionsCache() {
        assertFalse(new LocalFileEnvistaDataStore().getContactsUsInfo().getContactsUs().isEmpty());
        regions();
        // regions() runs first, so the local store has regions to return.
        Regions cached = await(done -> new LocalFileEnvistaDataStore().getRegions().subscribe(done::accept));
        assertEquals(3, cached.getRegions().size());
    }

    @Test
    public void serverDownGivesNoAnswerButNoCrash() {
        server.stop();
        server = null;
        // With the server down, each call still answers: empty lists for the advisory and the
        // messages, and null for the time.
        Advisory advisory = await(done -> Advisory.getAdvisory("1", done::accept));
        assertTrue(advisory.getAdvisoryItemList().isEmpty());
        assertNull(await(done -> TimeServer.DOWNLOAD.INSTANCE.getTimeServer(done::accept)));
        List<MessageAlert> messages = await(done -> MessagesAlerts.DOWNLOAD.INSTANCE.getMessagesAlerts(true, done::accept));
        assertTrue(messages.isEmpty());
    }
}
