/*
 * Drives the hospital-guide screens with Robolectric against the server that LoggedIn starts, then
 * reads what was saved from that server's per-doctor store for d1001. JUnit builds a new test
 * instance, and so a new LoggedIn, for every test method. logIn starts that session and stop shuts
 * its server. switchOnWithPrice goes from the Services tab through the rules page into the
 * settings, checks that a save without a price is refused, and then checks the stored price and
 * open flag. recordsOpenTheirChat checks that the records list loads and that tapping a record
 * launches the chat for that record's id.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.qa.activity.MyProblemChatActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hospital-guide switch and price, and the hospital-guide records. */
@RunWith(RobolectricTestRunner.class)
public class HospitalServiceJobsTest {
    private final LoggedIn session = new LoggedIn();
    private Activity main;

    @Before
    public void logIn() throws Exception {
        // main is the screen that start returns. Only switchOnWithPrice uses it, as the host of
        // the Services tab.
        main = session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void switchOnWithPrice() throws Exception {
        // First time from the Services tab: its rules page, then the settings; the save opens the records.
        LoggedIn.tab(main, R.id.main_tab_service);
        main.findViewById(R.id.services_hospital_container).performClick();
        Activity rules = LoggedIn.next(main);
        rules.findViewById(R.id.services_prepare_btn_start).performClick();
        HospitalSettingActivity a = (HospitalSettingActivity) LoggedIn.next(rules);
        LoggedIn.pass(1000);
        a.mSwitchButton.performClick();
        Ui.actionRight(a);
        // The switch is on but no price has been picked, so the save stops at this toast and the
        // screen stays open.
        assertEquals(a.getString(R.string.please_select_one_price), ShadowToast.getTextOfLatestToast());
        a.mPriceView.performClick();
        LoggedIn.pass(300);
        assertTrue(Ui.press(a.mPopupWindow.getContentView(), "100 元/天"));
        Ui.actionRight(a);
        // The screen's texts become the failure message, so a save that never finishes reports
        // what was on screen.
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        assertTrue("the records open", LoggedIn.next(a) instanceof HospitalListActivity);
        JSONObject mine = session.server.store().perDoctor("services", "d1001");
        // The store keeps the picked 100 元/天 option as the string 100.
        assertEquals("100", mine.getJSONObject("prices").getString("hospital_guide_price"));
        assertTrue(mine.getJSONObject("info").getJSONObject("hospital_guide").getBoolean("is_open"));
    }

    @Test
    public void recordsOpenTheirChat() throws Exception {
        Activity list = LoggedIn.open(HospitalListActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("何先生", "出院后血压监测指导", "罗女士", "骨折术后康复指导")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // Row 1 is the second record. Its chat intent must carry 7002 under b2, and the opened
        // chat must show that record's title.
        Ui.click(list, HospitalRecord.class, 1);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(MyProblemChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7002", chat.getStringExtra("b2"));
        Activity c = LoggedIn.open(MyProblemChatActivity.class, chat);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c).contains("骨折术后康复指导"), 5000));
    }
}
