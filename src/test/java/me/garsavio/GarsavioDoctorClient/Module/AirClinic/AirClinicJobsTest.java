/*
 * Each test logs in through LoggedIn and waits for the user-centre badge load to finish. It then
 * opens one screen, waits through shows for a marker text, and checks the rest. Some tests also
 * act: one clicks through to the wearable reports, another picks a phone hour, saves it, and
 * checks both the server's store and a second read. The server stops after each test.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.AwardDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.RecommendRateActivity;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Doctor homepage (services, prices, indexes), the recommend-rate detail, the award wall, the
 * legacy clinic tab and the phone hours.
 */
@RunWith(RobolectricTestRunner.class)
public class AirClinicJobsTest {
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
        // The user centre loads the badge summary (fans, promotion) before any of its screens opens.
        final boolean[] loaded = {false};
        // The callback only flips loaded and ignores its arguments, so any answer passed to it
        // ends the wait.
        BadgeLoader.loadBadge("user_center", true, RuntimeEnvironment.getApplication(), (id, data, ex) -> loaded[0] = true);
        LoggedIn.until(() -> loaded[0], 10000);
    }

    @After
    public void stop() {
        session.server.stop();
    }

    /**
     * True once text is one whole entry among the visible texts; a match inside a longer text does
     * not count.
     */
    private static boolean shows(Activity a, String text) throws Exception {
        return LoggedIn.until(() -> LoggedIn.texts(a).contains(text), 10000);
    }

    @Test
    public void homepageShowsServicesPricesAndIndexes() throws Exception {
        Activity a = LoggedIn.open(DoctorHomepageActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "高血压、冠心病的诊治与长期管理"));
        // containsAll needs each string as a whole visible text, in any order.
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).containsAll(java.util.Arrays.asList("30元", "80元", "未开通", "99元/周", "128", "本月图文咨询八折", "高于98%的同科室医生")));
    }

    @Test
    public void awardWallShowsOneAwardsRuleAndProgress() throws Exception {
        Activity a = LoggedIn.open(AwardDetailActivity.class, new Intent().putExtra("b1", 1));
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "金牌医生"));
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).containsAll(java.util.Arrays.asList("RMB 500", "月回复问题数前10名", "已回复320个")));
    }

    @Test
    public void recommendRateShowsTheThreeIndexes() throws Exception {
        Activity a = LoggedIn.open(RecommendRateActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "高于97%的同科室医生"));
    }

    @Test
    public void servicePricesShowOnceLoaded() throws Exception {
        // The first visit also fetches the price lists; the second finds them already loaded.
        for (int i = 0; i < 2; i++) {
            SetClinicServicesActivity a = LoggedIn.open(SetClinicServicesActivity.class, new Intent().putExtra("state", "read"));
            // mDataLoaded is read straight from the activity as the sign that loading finished;
            // the 300 ms that follow let the list redraw.
            assertTrue(LoggedIn.until(() -> a.mDataLoaded, 10000));
            LoggedIn.pass(300);
            assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        }
    }

    @Test
    public void clinicTabShowsItsInfoAndOpensWearableReports() throws Exception {
        AirClinicFragment f = new AirClinicFragment();
        // commitNow attaches the fragment at once, so getView is ready for the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(LoggedIn.texts(f.getView()).toString(), LoggedIn.until(() -> LoggedIn.texts(f.getView()).contains("粉丝 128"), 10000));
        // Text inquiries are open with one new order; add-registration is closed.
        assertTrue(LoggedIn.texts(f.getView()).containsAll(java.util.Arrays.asList("订单 36", "1", "已关闭")));
        f.getView().findViewById(R.id.air_clinic_layout_wear).performClick();
        // The fragment's host, main, starts the report screen, so next reads main's started
        // intent.
        Activity wear = LoggedIn.next(main);
        assertTrue(wear instanceof WearReportListActivity && LoggedIn.texts(wear).contains("新报告"));
    }

    @Test
    public void phoneHoursAreSavedAndShownOnTheNextRead() throws Exception {
        PhoneAskTimeSettingActivity a = LoggedIn.open(PhoneAskTimeSettingActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "08:00、08:30"));
        // Day 0 is expanded so that its time rows become rows of the list.
        a.mListView.expandGroup(0);
        LoggedIn.pass(300);
        // Monday's rows follow its day row: the third is 09:00.
        a.mListView.getChildAt(3 - a.mListView.getFirstVisiblePosition()).performClick();
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        // The screen finishes once saving is done; the store and then a fresh screen must both
        // show the new hour.
        assertTrue(LoggedIn.until(a::isFinishing, 10000));
        // d1001 is the doctor of the account that LoggedIn.start logs in with.
        assertTrue(session.server.store().perDoctor("services", "d1001").getJSONArray("phone_hours").toString().contains("09:00"));
        Activity again = LoggedIn.open(PhoneAskTimeSettingActivity.class, new Intent());
        assertTrue(LoggedIn.texts(again).toString(), shows(again, "08:00、08:30、09:00"));
    }
}
