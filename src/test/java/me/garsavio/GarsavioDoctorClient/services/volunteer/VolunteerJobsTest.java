/*
 * Walks the personal volunteer flow end to end under Robolectric: the opening screen, the setting
 * screen, the show screen and the modify screen. Each step checks both what the screen displays
 * and what the test server stored for doctor d1001. LoggedIn supplies the logged-in session, the
 * server and helpers to open activities, let time pass, wait on conditions and take the activity a
 * screen started. The session must be started before each test and its server is stopped after
 * each one.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;
import me.garsavio.GarsavioDoctorClient.services.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Open a personal volunteer period, show it, modify it, close it. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerJobsTest {
    /**
     * One session per test instance; JUnit builds a new instance for each test method, so every
     * test gets its own session.
     */
    private final LoggedIn session = new LoggedIn();

    @Before
    public void logIn() throws Exception {
        session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void openShowModifyClose() throws Exception {
        PersonalVolunteerOpenActivity open = LoggedIn.open(PersonalVolunteerOpenActivity.class, new Intent());
        // Lets the opening screen's asynchronous load run before its texts are read.
        LoggedIn.pass(1000);
        assertTrue(String.join("", LoggedIn.texts(open)).contains("义诊期间患者免费向您提问"));
        open.mOpenButton.performClick();
        PersonalVolunteerSettingActivity set = (PersonalVolunteerSettingActivity) LoggedIn.next(open);
        // Saving before any date is chosen is refused with the time tip toast, which the next
        // assertion checks.
        Ui.actionRight(set);
        assertEquals(set.getString(R.string.personal_volunteer_time_text_tip), ShadowToast.getTextOfLatestToast());

        set.mDateLayout.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedIn.pass(100);
        set.mCountLayout.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.dialog_finish).performClick();
        // The count wheel is confirmed without scrolling, so the count shown is the wheel's
        // preselected value.
        assertEquals("10 次", set.mSetCount.getText().toString());
        Ui.actionRight(set);
        // Polls for up to 3000 ms until the setting screen finishes after a successful save; on
        // failure the message lists the screen's texts.
        boolean finished = LoggedIn.until(set::isFinishing, 3000);
        assertTrue(LoggedIn.texts(set).toString(), finished);
        // The test reads this same object again after closing the period, so it expects perDoctor
        // to hand back the stored object and not a snapshot.
        JSONObject mine = session.server.store().perDoctor("services", "d1001");
        assertEquals("10", mine.getJSONObject("volunteer").getString("total"));
        assertTrue(mine.getJSONObject("info").getJSONObject("graph_volunteer").getBoolean("is_open"));

        // The show screen is the activity the finished setting screen started.
        Activity show = LoggedIn.next(set);
        LoggedIn.pass(1000);
        // The show screen writes the count with no space, unlike the setting screen's text.
        assertTrue(LoggedIn.texts(show).toString(), LoggedIn.texts(show).contains("10次"));
        show.findViewById(R.id.personal_volunteer_show_update_button).performClick();
        PersonalVolunteerSettingActivity modify = (PersonalVolunteerSettingActivity) LoggedIn.next(show);
        // Closing asks for confirmation in a CommonCustomDialog fragment; the short pass lets the
        // fragment attach before it is searched for.
        modify.mOpenOrCloseButton.performClick();
        LoggedIn.pass(300);
        // The dialog is found by its type among the support fragments, and its confirm button is
        // pressed on its own view.
        for (android.support.v4.app.Fragment f : modify.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonCustomDialog) f.getView().findViewById(R.id.dialog_common_btn_confirm).performClick();
        }
        finished = LoggedIn.until(modify::isFinishing, 3000);
        assertTrue(LoggedIn.texts(modify).toString(), finished);
        // After confirming, the stored volunteer status reads "n".
        assertEquals("n", mine.getJSONObject("volunteer").getString("status"));
    }
}
