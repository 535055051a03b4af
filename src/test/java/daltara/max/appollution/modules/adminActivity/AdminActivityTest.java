/*
 * Exercises AdminActivity's administrator flow against a MonitoringServer: signing in through the
 * login form, publishing a notification, the refusal paths and logout. setUp starts the server on
 * port 18089 and builds the activity from an intent carrying the EXTRA_DATA marker. The helpers
 * always act on whatever fragment sits in the content frame at that moment, so after a successful
 * sign-in the same view lookups reach the notification form. Posted request bodies are read back
 * from the server's record of requests, keyed by path.
 */
package daltara.max.appollution.modules.adminActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.DateTimeSublimePickerDialogFragment;
import daltara.max.appollution.modules.adminRealTimeNotifications.AdminRealTimeNotificationsFragment;
import daltara.max.appollution.modules.login.LoginFragment;
import daltara.max.appollution.modules.login.LoginUtils;
import daltara.max.appollution.utils.ConstAppollution;
import stubs.server.MonitoringServer;

@RunWith(RobolectricTestRunner.class)
public class AdminActivityTest {

    private MonitoringServer server;
    private AdminActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, which tearDown stops.
        server = MonitoringServer.start(18089);
        // As Android starts it from AdminActivity.start: the intent carries the start marker extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminActivity.class).putExtra("EXTRA_DATA", "explicitly");
        activity = Robolectric.buildActivity(AdminActivity.class, intent).setup().get();
        // Lets the first fragment commit so shown() finds the login form.
        AppRun.idle(300);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Re-read on every call, so it follows fragment replacements such as the switch from login to
     * the form.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private View view(int id) {
        return shown().requireView().findViewById(id);
    }

    private void signIn(String user, String password) {
        ((TextView) view(R.id.etUserName)).setText(user);
        ((TextView) view(R.id.etPassword)).setText(password);
        // The 2500 ms idle covers the login round trip and any fragment replacement that follows.
        view(R.id.btn_SignIn).performClick();
        AppRun.idle(2500);
    }

    private void publish(String title, String message) {
        ((TextView) view(R.id.etTitle)).setText(title);
        ((TextView) view(R.id.etMessage)).setText(message);
        view(R.id.btSend).performClick();
        // The 2000 ms idle covers the notification request and the status update.
        AppRun.idle(2000);
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A refused sign-in leaves the login form in place, shows the invalid-user text and leaves
        // the stored logged-in flag false.
        assertTrue(shown() instanceof LoginFragment);
        signIn("admin", "wrong");
        assertTrue(shown() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.error_invalid_user), ((TextView) view(R.id.login_form_error_msg)).getText().toString());
        assertFalse(LoginUtils.INSTANCE.isUserLoggedIn(activity));
    }

    @Test
    public void rightPasswordOpensNotifications() {
        signIn("admin", "admin123");
        assertTrue(shown() instanceof AdminRealTimeNotificationsFragment);
        assertTrue(LoginUtils.INSTANCE.isUserLoggedIn(activity));
    }

    @Test
    public void noAnswerShowsConnectionError() {
        // With the server stopped before sign-in, the request fails and the form shows the
        // connection error instead of the invalid-user text.
        server.stop();
        signIn("admin", "admin123");
        assertTrue(shown() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.error_connection_failed), ((TextView) view(R.id.login_form_error_msg)).getText().toString());
    }

    @Test
    public void emptyTitleIsRefusedByTheForm() {
        signIn("admin", "admin123");
        publish("", "Roads closed tonight");
        // Validation happens in the form: the title field gets the required-field error, and
        // nothing is recorded on the Notification path.
        assertEquals(activity.getString(R.string.error_field_required), ((TextInputLayout) view(R.id.tilTitle)).getError().toString());
        assertTrue(server.posted("/v1/envista/Notification").isEmpty());
    }

    @Test
    public void fullNotificationIsPostedWithTopicAndEndDate() throws Exception {
        signIn("admin", "admin123");
        Spinner topics = (Spinner) view(R.id.spnTopics);
        // Picks the last topic, then resolves it by its friendly name so the expected server topic
        // name and advisory code come from the same enum entry.
        topics.setSelection(topics.getCount() - 1);
        ConstAppollution.NotificationTopicFCM topic = ConstAppollution.NotificationTopicFCM
                .findNotificationTopicFCMByTopicFriendName((String) topics.getSelectedItem());

        // End date: the picker opened from the form, set to 20 March next year, then OK.
        view(R.id.llEndDate).performClick();
        AppRun.idle(300);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DateTimeSublimePickerDialogFragment.getTAG());
        // Using next year keeps the end date in the future whenever the test runs: if the current
        // year is Y, the picker is set to 20 March Y+1.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Searches the picker's view tree, since its layout has no ids used here; the OK button is
        // matched by the platform's OK text.
        find(picker.requireView(), DatePicker.class, null).updateDate(year, Calendar.MARCH, 20);
        find(picker.requireView(), Button.class, activity.getString(android.R.string.ok)).performClick();
        AppRun.idle(300);

        publish("Dust storm", "Stay indoors this afternoon");

        List<String> posted = server.posted("/v1/envista/Notification");
        // Exactly one post: the form must not send twice.
        assertEquals(1, posted.size());
        JsonObject root = JsonParser.parseString(posted.get(0)).getAsJsonObject();
        JsonObject fcm = root.getAsJsonObject("FCMBody");
        assertEquals(topic.toTopicNameServer(), fcm.get("to").getAsString());
        assertEquals("Dust storm", fcm.getAsJsonObject("notification").get("title").getAsString());
        assertEquals("Stay indoors this afternoon", fcm.getAsJsonObject("notification").get("body").getAsString());
        assertEquals(topic.advisoryCode, root.get("AdvisoryCode").getAsInt());
        Calendar end = Calendar.getInstance();
        // The pattern reads ISO-8601 with an offset such as +02:00; the fields are then compared
        // in the default time zone.
        end.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(root.get("EndDate").getAsString()));
        assertEquals(year, end.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, end.get(Calendar.MONTH));
        assertEquals(20, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(activity.getString(R.string.notification_send_successfully), ((TextView) view(R.id.tvSendStatus)).getText().toString());
    }

    @Test
    public void publishWithoutTheAdministratorsCredentialsIsRefused() {
        // Signed in at an earlier start: the form opens, but requests carry only the install's own token.
        LoginUtils.INSTANCE.setUserLoggedIn(activity, true);
        // The rebuilt activity replaces the field, so view(...) and shown() now act on the new
        // instance, which opens at the form because of the stored flag.
        activity = Robolectric.buildActivity(AdminActivity.class, activity.getIntent()).setup().get();
        AppRun.idle(300);
        publish("Dust storm", "Stay indoors this afternoon");
        assertEquals(activity.getString(R.string.notification_send_error), ((TextView) view(R.id.tvSendStatus)).getText().toString());
        // The refusal leaves the send-error status and records no request on the Notification
        // path.
        assertTrue(server.posted("/v1/envista/Notification").isEmpty());
    }

    @Test
    public void logoutReturnsToLogin() {
        signIn("admin", "admin123");
        // The logout item sits in the toolbar's menu and is expected to be visible once signed in.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_LogOut).isVisible());
        // Runs the menu item's action directly, as a tap would.
        menu.performIdentifierAction(R.id.menu_LogOut, 0);
        AppRun.idle(500);
        assertTrue(shown() instanceof LoginFragment);
        assertFalse(LoginUtils.INSTANCE.isUserLoggedIn(activity));
    }

    /** The first view of the type (and text, if given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first; returns null when nothing matches. When text is given the match is cast to
        // TextView, so type must then be a TextView subclass, as Button is.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
