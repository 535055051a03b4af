/*
 * Drives the smell-hazard report screens by clicking real views inside a MapGoogleActivity, while
 * a MonitoringServer on port 18089 answers the app's list requests and records every body posted
 * to it. Robolectric's looper only moves forward through AppRun.idle, so each click is followed by
 * an idle or by idleUntil polling. The walk helpers build on one another: walkToStepOne answers
 * the four questions, walkToStepTwo adds valid personal details and waits for server-fed lists,
 * and walkToStepThree picks a city, street and smell values. Each test stops at a different step
 * and checks either the posted JSON or the errors that block the next step.
 */
package daltara.max.appollution.modules.smellHazard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import stubs.server.MonitoringServer;

/** The smell hazard report, opened as the host's drawer entry 16 does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SmellHazardTest {

    /**
     * Path under which the server keeps the report bodies it receives. The tests count these
     * bodies and parse them as JSON.
     */
    private static final String REPORT = "v1/envista/smell/report";
    private MonitoringServer server;
    /**
     * Every lookup in view and top reads this manager's fragment list, so openReport must set it
     * before any helper runs.
     */
    private FragmentManager fm;

    @Before
    public void openReport() throws Exception {
        // A new server for each test, stopped in stop(), so the list of posted bodies starts empty
        // in every test.
        server = MonitoringServer.start(18089);
        MapGoogleActivity activity = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        StartScreenFragment.Companion.showFragment(fm, true);
        // The idle lets the fragment transaction commit, so the first click can find
        // StartScreenFragment.
        AppRun.idle(300);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void wholeWalkSendsOneReport() {
        walkToStepThree();
        ((TextView) view(StepThreeFragment.class, R.id.description_smell_tv)).setText("Sewage since morning");
        click(StepThreeFragment.class, R.id.cb_confirm);
        click(StepThreeFragment.class, R.id.btn_send);
        // The report screens remove the start screen once sending is done, so its absence marks
        // the end of the send. idleUntil fails the test if this takes longer than its ten seconds.
        idleUntil(() -> fm.findFragmentByTag(StartScreenFragment.getTAG()) == null);

        // Exactly one body is expected. A second submit would show here as size 2.
        assertEquals(1, server.posted(REPORT).size());
        JsonObject r = JsonParser.parseString(server.posted(REPORT).get(0)).getAsJsonObject();
        assertEquals("Dana", r.get("FirstName").getAsString());
        assertEquals("0521234567", r.get("Phone").getAsString());
        assertEquals("dana@example.com", r.get("Mail").getAsString());
        // SecondQuestionFragment holds questions 2 and 3 (rb_no1 and rb_no2), and
        // ThirdQuestionFragment's yes answers question 4, which gives the true, false, false, true
        // checked here.
        assertTrue(r.get("AnswerQuestion1").getAsBoolean());
        assertEquals(false, r.get("AnswerQuestion2").getAsBoolean());
        assertEquals(false, r.get("AnswerQuestion3").getAsBoolean());
        assertTrue(r.get("AnswerQuestion4").getAsBoolean());
        assertEquals("4000", r.get("CityCode").getAsString());
        assertEquals("1", r.get("StreetCode").getAsString());
        // The test expects each code to be one above the spinner position chosen in
        // walkToStepThree: strength position 2 gives 3, character position 1 gives 2, and the
        // untouched health spinner at position 0 gives 1.
        assertEquals(3, r.get("StrengthOfSmell").getAsInt());
        assertEquals(2, r.get("CharacterSmell").getAsInt());
        assertEquals(1, r.get("HealthImpact").getAsInt());
        assertEquals("Sewage since morning", r.get("Description").getAsString());
        assertTrue(r.get("ConfirmData").getAsBoolean());
        assertNull("the report screens close", fm.findFragmentByTag(StartScreenFragment.getTAG()));
    }

    @Test
    public void stepOneRefusesBadDetails() {
        walkToStepOne();
        // Every field except the last name is bad in its own way: a one-letter first name, a phone
        // starting 07 and a mail address with nothing after the @. The assertions below expect an
        // error on each of them and none on the last name.
        fillStepOne("D", "Levi", "0721234567", "dana@");
        click(StepOneFragment.class, R.id.passStep1Button);
        AppRun.idle(200);
        // top returns null when no StepTwoFragment was ever added, which shows the step did not
        // advance.
        assertNull(top(StepTwoFragment.class));
        assertNotNull(((TextView) view(StepOneFragment.class, R.id.tv_first_name)).getError());
        assertNull(((TextView) view(StepOneFragment.class, R.id.tv_last_name)).getError());
        assertNotNull(((TextView) view(StepOneFragment.class, R.id.tv_phone)).getError());
        assertNotNull(((TextView) view(StepOneFragment.class, R.id.tv_email)).getError());
    }

    @Test
    public void stepThreeRefusesWithoutConfirmation() {
        walkToStepThree();
        click(StepThreeFragment.class, R.id.btn_send);
        AppRun.idle(1000);
        assertEquals(0, server.posted(REPORT).size());
        // The error sits on the checkbox itself. The cast works because CheckBox is a TextView
        // subclass.
        assertNotNull(((TextView) view(StepThreeFragment.class, R.id.cb_confirm)).getError());
    }

    @Test
    public void otherOpensFreeTextFields() {
        walkToStepTwo();
        Spinner character = (Spinner) view(StepTwoFragment.class, R.id.character_smell_spinner);
        Spinner health = (Spinner) view(StepTwoFragment.class, R.id.health_impact_spinner);
        // Before any choice is made, the details field stays hidden.
        assertEquals(View.GONE, view(StepTwoFragment.class, R.id.character_smell_details).getVisibility());
        // The last entry of each list is expected to be "Other". The idle that follows lets the
        // fragments' selection listeners run before visibility is checked.
        character.setSelection(character.getCount() - 1);
        health.setSelection(health.getCount() - 1);
        AppRun.idle(300);
        assertEquals("Other", character.getSelectedItem());
        assertEquals(View.VISIBLE, view(StepTwoFragment.class, R.id.character_smell_details).getVisibility());
        assertEquals(View.VISIBLE, view(StepTwoFragment.class, R.id.health_impact_details).getVisibility());
    }

    /** Start screen, question 1 yes, questions 2 and 3 no, question 4 yes (its alert closed). */
    private void walkToStepOne() {
        click(StartScreenFragment.class, R.id.passQuestion1Button);
        AppRun.idle(200);
        click(FirstQuestionFragment.class, R.id.rb_yes);
        AppRun.idle(200);
        click(SecondQuestionFragment.class, R.id.rb_no1);
        click(SecondQuestionFragment.class, R.id.rb_no2);
        AppRun.idle(200);
        click(ThirdQuestionFragment.class, R.id.rb_yes);
        AppRun.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(200);
    }

    /** Step two, once its lists have come from the server. */
    private void walkToStepTwo() {
        walkToStepOne();
        fillStepOne("Dana", "Levi", "0521234567", "dana@example.com");
        click(StepOneFragment.class, R.id.passStep1Button);
        AppRun.idle(200);
        // The three spinners and the city suggestions are filled from server replies that arrive
        // later, so all four are polled until they are filled.
        idleUntil(() -> ((Spinner) view(StepTwoFragment.class, R.id.strength_of_smell_spinner)).getCount() > 0
                && ((Spinner) view(StepTwoFragment.class, R.id.character_smell_spinner)).getCount() > 0
                && ((Spinner) view(StepTwoFragment.class, R.id.health_impact_spinner)).getCount() > 0
                && ((AutoCompleteTextView) view(StepTwoFragment.class, R.id.city_smell)).getAdapter() != null);
    }

    private void walkToStepThree() {
        walkToStepTwo();
        AutoCompleteTextView city = (AutoCompleteTextView) view(StepTwoFragment.class, R.id.city_smell);
        city.setText("Haifa");
        AdapterView.OnItemClickListener chosen = city.getOnItemClickListener();
        // Suggestion drop-downs do not open in this test, so the listener is called directly as if
        // the first suggestion were picked. It gets a null parent and view, so this works only
        // while the listener reads nothing but the position.
        chosen.onItemClick(null, null, 0, 0);
        // The street suggestions arrive only after a city is chosen, from another server reply.
        idleUntil(() -> ((AutoCompleteTextView) view(StepTwoFragment.class, R.id.address_smell)).getAdapter() != null);
        ((TextView) view(StepTwoFragment.class, R.id.address_smell)).setText("Herzl");
        ((Spinner) view(StepTwoFragment.class, R.id.strength_of_smell_spinner)).setSelection(2);
        ((Spinner) view(StepTwoFragment.class, R.id.character_smell_spinner)).setSelection(1);
        AppRun.idle(300);
        // The send button on step two moves the report on to StepThreeFragment.
        click(StepTwoFragment.class, R.id.btn_send);
        AppRun.idle(300);
    }

    private static void idleUntil(BooleanSupplier done) {
        // Runs at most 100 rounds of 100 ms each, which is ten seconds of looper time. The
        // condition is checked again after the loop, so a timeout fails with the "waited 10 s"
        // message.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppRun.idle(100);
        assertTrue("waited 10 s", done.getAsBoolean());
    }

    private void fillStepOne(String first, String last, String phone, String mail) {
        ((TextView) view(StepOneFragment.class, R.id.tv_first_name)).setText(first);
        ((TextView) view(StepOneFragment.class, R.id.tv_last_name)).setText(last);
        ((TextView) view(StepOneFragment.class, R.id.tv_phone)).setText(phone);
        ((TextView) view(StepOneFragment.class, R.id.tv_email)).setText(mail);
    }

    private void click(Class<? extends Fragment> screen, int id) {
        view(screen, id).performClick();
    }

    private View view(Class<? extends Fragment> screen, int id) {
        Fragment fragment = top(screen);
        // A screen that is not shown fails here with its class name rather than with a
        // NullPointerException. findViewById can still return null for an id the layout lacks.
        assertNotNull(screen.getSimpleName() + " is shown", fragment);
        return fragment.requireView().findViewById(id);
    }

    private Fragment top(Class<? extends Fragment> screen) {
        Fragment found = null;
        // Keeps the last matching fragment in the list, so the most recently added instance wins.
        // It returns null when there is none.
        for (Fragment f : fm.getFragments()) if (screen.isInstance(f)) found = f;
        return found;
    }
}
