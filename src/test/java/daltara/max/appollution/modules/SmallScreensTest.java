/*
 * Opens the app's secondary screens inside MapGoogleActivity while a MonitoringServer serves the
 * data file at MonitoringServer.DEFAULT_DATA. Each screen is reached as the user would reach it: a
 * drawer position through onNavigationDrawerItemSelected, the Reports menu item, or, for Messages,
 * a direct transaction into content_frame. Each test starts the server and host through openHost,
 * or by hand when it needs the ActivityController. It then idles the main looper so fragments and
 * requests settle, and finds the screen by tag or by what fills content_frame. RecyclerViews are
 * measured and laid out at fixed sizes so they create rows that can be read.
 */
package daltara.max.appollution.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.fragments.FragmentGridReports;
import daltara.max.appollution.fragments.FragmentReportDataUniversal;
import daltara.max.appollution.fragments.OutputDialogFragment;
import daltara.max.appollution.modules.alerts_forecasts.MessagesFragment;
import daltara.max.appollution.modules.contactUs.ContactUsFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.modules.policy.PolicyFragment;
import daltara.max.appollution.modules.userGuide.UserGuideFragment;
import daltara.max.appollution.modules.userGuideSimple.UserGuideSimpleFragment;
import stubs.server.MonitoringServer;

/** The secondary screens, each opened from its entry in the map host. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * The data file the server answers from. stationCount reads it again to learn how many
     * stations the report must list.
     */
    private static final Path DATA = Paths.get(MonitoringServer.DEFAULT_DATA);

    private MonitoringServer server;
    private MapGoogleActivity host;

    private void openHost(Path data) throws Exception {
        // The server is started before the activity so the host's first requests are answered. The
        // idle afterwards lets them settle before a test looks for fragments.
        server = MonitoringServer.start(18089, data, Clock.systemUTC());
        host = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        AppRun.idle(1500);
    }

    @After
    public void tearDown() {
        // server is null when a test has already stopped it.
        if (server != null) server.stop();
    }

    private FragmentManager fm() {
        return host.getSupportFragmentManager();
    }

    private Fragment byTag(String tag) {
        return fm().findFragmentByTag(tag);
    }

    /** Messages has no drawer entry yet: added to the content frame as the host adds its screens. */
    private RecyclerView openMessages() {
        // The back-stack entry uses the same tag. commit is asynchronous, so the looper is idled
        // before the fragment is looked up.
        fm().beginTransaction().add(R.id.content_frame, MessagesFragment.Companion.newInstance(), MessagesFragment.Companion.getTAG())
                .addToBackStack(MessagesFragment.Companion.getTAG()).commit();
        AppRun.idle(2000);
        // requireView throws if the fragment's view was never created.
        return byTag(MessagesFragment.Companion.getTAG()).requireView().findViewById(R.id.rvMessages);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesListHoldsTheServersActiveMessages() throws Exception {
        openHost(DATA);
        RecyclerView list = openMessages();
        assertEquals(2, list.getAdapter().getItemCount());
        // Measured unspecified and laid out at 480 by 800 so the RecyclerView creates child rows;
        // before layout it has none to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The rows are expected in this order, with the heat-wave message first.
        assertEquals("Heat wave expected", text(list.getChildAt(0), R.id.tvMessageTitle));
        assertEquals("Network maintenance", text(list.getChildAt(1), R.id.tvMessageTitle));
    }

    @Test
    public void contactUsListsTheBundledContacts() throws Exception {
        openHost(DATA);
        // Drawer position 13 opens Contact Us, which is found by its tag below.
        host.onNavigationDrawerItemSelected(13);
        AppRun.idle(1000);
        RecyclerView list = byTag(ContactUsFragment.getTAG()).requireView().findViewById(R.id.rvContactsUs);
        // The bundled contacts hold exactly one entry.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Station network support", text(list.getChildAt(0), R.id.tvName));
        assertEquals("support@example.com", text(list.getChildAt(0), R.id.tvEmail));
    }

    @Test
    public void policyDialogShowsAndCloses() throws Exception {
        openHost(DATA);
        // Position 10 shows the policy as a dialog fragment.
        host.onNavigationDrawerItemSelected(10);
        AppRun.idle(500);
        Dialog dialog = ((DialogFragment) byTag(PolicyFragment.getTAG())).requireDialog();
        assertTrue(dialog.isShowing());
        // The dialog's views live in its own window, so they are searched from that window's decor
        // view.
        assertEquals(host.getString(R.string.policy_text), text(dialog.getWindow().getDecorView(), R.id.tvPolicyDescription));
        dialog.findViewById(R.id.contact_us_fragment_close_button).performClick();
        AppRun.idle(500);
        // Closing both hides the dialog and removes the fragment, so its tag no longer resolves.
        assertFalse(dialog.isShowing());
        assertNull(byTag(PolicyFragment.getTAG()));

        // Shown again through the companion helper after the first instance was removed.
        PolicyFragment.Companion.showPolicyFragment(fm());
        AppRun.idle(500);
        assertTrue(((DialogFragment) byTag(PolicyFragment.getTAG())).requireDialog().isShowing());
    }

    @Test
    public void anOutputDialogKeepsItsMessageWhenTheHostIsRecreated() throws Exception {
        // Started by hand because recreate needs the ActivityController, which openHost does not
        // keep.
        server = MonitoringServer.start(18089, DATA, Clock.systemUTC());
        ActivityController<MapGoogleActivity> controller = Robolectric.buildActivity(MapGoogleActivity.class).setup();
        AppRun.idle(1500);
        new OutputDialogFragment(controller.get(), "Report sent", false).show(controller.get().getSupportFragmentManager(), "output");
        AppRun.idle(300);
        // Destroys and rebuilds the activity. The fragment manager is expected to restore the
        // dialog under the tag output.
        controller.recreate();
        AppRun.idle(500);
        // host must point to the new activity, because byTag searches host's fragment manager.
        host = controller.get();
        assertEquals("Report sent", text(byTag("output").requireView(), R.id.dialog_output_fragment_body_input));
    }

    @Test
    public void userGuideShowsItsText() throws Exception {
        openHost(DATA);
        host.onNavigationDrawerItemSelected(11);
        AppRun.idle(500);
        // The guide is found by what fills content_frame, not by a tag.
        Fragment guide = fm().findFragmentById(R.id.content_frame);
        assertTrue(guide instanceof UserGuideFragment);
        assertTrue(shows(guide.requireView(), host.getString(R.string.user_guide_general)));
    }

    @Test
    public void simpleGuidePagesThroughItsImagesAndCloses() throws Exception {
        openHost(DATA);
        host.onNavigationDrawerItemSelected(12);
        AppRun.idle(500);
        ViewPager2 pager = byTag(UserGuideSimpleFragment.TAG).requireView().findViewById(R.id.galleryViewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Pages jump without smooth scrolling, and each move gets its own idle.
        pager.setCurrentItem(1, false);
        AppRun.idle(300);
        pager.setCurrentItem(2, false);
        AppRun.idle(300);
        assertEquals(2, pager.getCurrentItem());
        byTag(UserGuideSimpleFragment.TAG).requireView().findViewById(R.id.btClose).performClick();
        AppRun.idle(500);
        assertNull(byTag(UserGuideSimpleFragment.TAG));
    }

    @Test
    public void monitoringReportShowsEveryStationsValues() throws Exception {
        openHost(DATA);
        // Clicks the Reports item of the activity's options menu through Robolectric's shadow.
        shadowOf(host).clickMenuItem(R.id.menu_Reports);
        AppRun.idle(500);
        GridView grid = byTag(FragmentGridReports.TAG).requireView().findViewById(R.id.gvReports);
        assertEquals(7, grid.getAdapter().getCount());
        // Opens the first of the seven report kinds; the adapter position is all performItemClick
        // needs here, so the view may be null.
        grid.performItemClick(null, 0, 0);
        AppRun.idle(2500);
        Fragment report = fm().findFragmentById(R.id.content_frame);
        assertTrue(report instanceof FragmentReportDataUniversal);
        RecyclerView table = report.requireView().findViewById(R.id.tableListView);
        // One row per station in the data file.
        assertEquals(stationCount(), table.getAdapter().getItemCount());
        table.measure(0, 0);
        // Laid out tall enough that the first row exists and can be searched.
        table.layout(0, 0, 480, 2000);
        View first = table.getChildAt(0);
        assertTrue(shows(first, "Haifa Port"));
        assertTrue(shows(first, "Temp"));
    }

    @Test
    public void failedRequestsLeaveMessagesEmptyAndReportTheReportsFailure() throws Exception {
        openHost(DATA);
        // The host loaded while the server was running, so only the requests made from here on
        // fail.
        server.stop();
        server = null;
        assertEquals(0, openMessages().getAdapter().getItemCount());
        shadowOf(host).clickMenuItem(R.id.menu_Reports);
        AppRun.idle(500);
        ((GridView) byTag(FragmentGridReports.TAG).requireView().findViewById(R.id.gvReports)).performItemClick(null, 0, 0);
        AppRun.idle(2500);
        View report = fm().findFragmentById(R.id.content_frame).requireView();
        // A failed report shows the connection-failed string in its big-units text.
        assertEquals(host.getString(R.string.error_connection_failed), text(report, R.id.tvMonitoringDataBigUnits));
    }

    private static int stationCount() throws Exception {
        // Expects a top-level JSON object with a stations array.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        return data.getAsJsonArray("stations").size();
    }

    /** Whether a TextView under root contains the text. */
    private static boolean shows(View root, String text) {
        // Depth-first search. It stops at the first TextView whose text contains the string, and
        // any other leaf view gives false.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
