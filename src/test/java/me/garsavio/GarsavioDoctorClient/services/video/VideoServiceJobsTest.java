/*
 * Tests the video-consultation screens with Robolectric. On the settings screen, a save is refused
 * first for a missing price and then for missing hours. The test sets the hours on
 * VideoTimeSettingActivity, hands its OK result back, and then saves the switch and price. The
 * orders part checks which order id the detail gets, that a completed order shows no reject button
 * and uses its own time, and that the shared reject screen declines a booked order but leaves a
 * completed one as it is. All saved values are read from the services object for d1001.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.support.utils.IntentConstants;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video consultation switch, price and hours; video orders, detail, deny. */
@RunWith(RobolectricTestRunner.class)
public class VideoServiceJobsTest {
    private final LoggedIn session = new LoggedIn();

    @Before
    public void logIn() throws Exception {
        session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    /**
     * This object is read fresh on each call, so checks made after a save see the new state.
     */
    private JSONObject mine() {
        return session.server.store().perDoctor("services", "d1001");
    }

    @Test
    public void switchOnWithPriceAndHours() throws Exception {
        VideoProblemSettingActivity a = LoggedIn.open(VideoProblemSettingActivity.class, new Intent());
        LoggedIn.pass(1000);
        // With only the switch turned on, the first save stops at the price toast.
        a.mSwitchButton.performClick();
        Ui.actionRight(a);
        assertEquals(a.getString(R.string.please_select_one_price), ShadowToast.getTextOfLatestToast());
        a.mPriceView.performClick();
        LoggedIn.pass(300);
        assertTrue(Ui.press(a.mPopupWindow.getContentView(), "30 元/分钟"));
        Ui.actionRight(a);
        // A price alone is still not enough: the second save stops because no service time is set.
        assertEquals(a.getString(R.string.set_service_time), ShadowToast.getTextOfLatestToast());

        a.mTimeSetLayout.performClick();
        // The intent is read before LoggedIn.next takes the time screen, because receiveResult
        // needs it later.
        Intent timeIntent = shadowOf(a).peekNextStartedActivityForResult().intent;
        VideoTimeSettingActivity time = (VideoTimeSettingActivity) LoggedIn.next(a);
        LoggedIn.pass(1000);
        ((android.view.ViewGroup) time.findViewById(R.id.phone_time_radiogroup_days)).getChildAt(1).performClick();
        // On day child 1, box 23 is already checked. Box 25 is then added, and the stored hours
        // list gets 20:00 at index 2.
        assertTrue(((CheckBox) time.findViewById(R.id.phone_time_setting_23)).isChecked());
        ((CheckBox) time.findViewById(R.id.phone_time_setting_25)).performClick();
        Ui.actionRight(time);
        boolean finished = LoggedIn.until(time::isFinishing, 3000);
        assertTrue(LoggedIn.texts(time).toString(), finished);
        assertEquals("20:00", mine().getJSONArray("video_hours").getJSONObject(0).getJSONArray("hour").getJSONObject(2).getString("time"));
        // The finished time screen is reported back as OK with no data, which the settings screen
        // needs before it will save.
        shadowOf(a).receiveResult(timeIntent, Activity.RESULT_OK, null);

        // This third save has the switch, the price and the hours, so it must finish and store 30
        // as video_price with video marked open.
        Ui.actionRight(a);
        finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        assertEquals("30", mine().getJSONObject("prices").getString("video_price"));
        assertTrue(mine().getJSONObject("info").getJSONObject("video").getBoolean("is_open"));
    }

    @Test
    public void ordersOpenDetailAndDeny() throws Exception {
        Activity list = LoggedIn.open(VideoProblemListActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("孙先生", "已预约", "周女士", "已接通")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // Row 0 launches the detail with v5001 as order_id.
        Ui.click(list, VideoServiceOrder.class, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoInquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v5001", detail.getStringExtra("order_id"));
        // The completed order's detail loads its problem and offers no refusal.
        Ui.click(list, VideoServiceOrder.class, 1);
        Activity done = LoggedIn.next(list);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(done).contains("膝关节疼痛复诊"), 5000));
        // Row 1 is the completed order, and its detail hides the reject button.
        assertEquals(android.view.View.GONE, done.findViewById(R.id.phone_inquiry_btn_reject).getVisibility());
        // It shows the order's own time, not today's.
        String time = ((android.widget.TextView) done.findViewById(R.id.phone_inquiry_tv_reservation_time)).getText().toString();
        assertTrue(time, time.startsWith("预约时间：12月10日") && time.endsWith("19:30"));

        // The detail's reject button opens the shared reject screen for a video order.
        Intent deny = new Intent().putExtra("b1", IntentConstants.InquiryType.VEDIO_INQUERY).putExtra("d2", "v5001");
        RejectActivity reject = LoggedIn.open(RejectActivity.class, deny);
        ((EditText) reject.findViewById(R.id.problem_reject_edit_reason)).setText("该时段临时手术");
        Ui.actionRight(reject);
        boolean finished = LoggedIn.until(reject::isFinishing, 3000);
        assertTrue(LoggedIn.texts(reject).toString(), finished);
        JSONObject order = mine().getJSONArray("video_orders").getJSONObject(0);
        // The booked order v5001 is stored as declined, with the typed text as reject_reason.
        assertEquals("declined", order.getString("status"));
        assertEquals("该时段临时手术", order.getString("reject_reason"));
        // A completed order is not refused.
        RejectActivity late = LoggedIn.open(RejectActivity.class, new Intent(deny).putExtra("d2", "v5002"));
        ((EditText) late.findViewById(R.id.problem_reject_edit_reason)).setText("该时段临时手术");
        Ui.actionRight(late);
        // The screen is not expected to finish here, so the test waits a fixed time and then
        // checks that v5002 is still completed.
        LoggedIn.pass(1000);
        assertEquals("completed", mine().getJSONArray("video_orders").getJSONObject(1).getString("status"));
    }
}
