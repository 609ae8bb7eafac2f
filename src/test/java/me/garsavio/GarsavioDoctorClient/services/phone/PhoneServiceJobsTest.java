/*
 * Covers the phone-consultation screens with Robolectric: the settings for price, the peer switch
 * and time slots, then the orders list with its detail screens and the refusal flow. Each step
 * acts on the real activities and checks what the server of LoggedIn saved under the services
 * object for d1001. The settings test goes through price, then the peer switch, then the hours
 * screen, because that screen is opened from the first settings activity. The orders test taps
 * rows 2, 1 and 0 of one list and checks which detail screen each launches.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceRejectActivity;
import me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceStatusActivity;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.support.base.CYBaseCompatActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone consultation switch, price and time slots; phone orders, status, reject. */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceJobsTest {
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
     * This object is read again on every call, so each check sees the store as it is at that
     * moment.
     */
    private JSONObject mine() {
        return session.server.store().perDoctor("services", "d1001");
    }

    @Test
    public void setPriceAndTimeSlots() throws Exception {
        PhoneProblemSettingActivity a = LoggedIn.open(PhoneProblemSettingActivity.class, new Intent());
        // The result is not asserted. The wait holds the test until the saved price of 50 has
        // loaded, so the popup opens with that price already in place.
        LoggedIn.until(() -> a.mPriceView.getText().toString().startsWith("50"), 3000);
        a.mPriceView.performClick();
        LoggedIn.pass(300);
        assertTrue(Ui.press(a.mPopupWindow.getContentView(), "80 元/分钟"));
        // The peer switch is flipped before saving. The reopened screen must show it checked
        // together with the 80 price.
        a.mTongdaoGonghuaSwitchButton.performClick();
        Ui.actionRight(a);
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        assertEquals("80", mine().getJSONObject("prices").getString("tel_price"));
        // The 同道共话 switch reopens as saved.
        PhoneProblemSettingActivity again = LoggedIn.open(PhoneProblemSettingActivity.class, new Intent());
        assertTrue(LoggedIn.until(() -> again.mPriceView.getText().toString().startsWith("80") && again.mTongdaoGonghuaSwitchButton.isChecked(), 3000));

        a.findViewById(R.id.phone_problem_ll_time_set).performClick();
        Activity time = LoggedIn.next(a);
        LoggedIn.pass(1000);
        RadioGroup days = time.findViewById(R.id.phone_time_radiogroup_days);
        // The hours screen opens with boxes 1 and 2 checked and box 3 unchecked on the current
        // day.
        assertTrue(box(time, 1).isChecked() && box(time, 2).isChecked() && !box(time, 3).isChecked());
        // Clear every slot: saving nothing is refused.
        box(time, 1).performClick();
        box(time, 2).performClick();
        // Day child 2 also has a saved slot, box 13, and unchecking it leaves no slot on any day.
        days.getChildAt(2).performClick();
        box(time, 13).performClick();
        // time is only known as an Activity here, and Ui.actionRight is given it as a
        // CYBaseCompatActivity.
        Ui.actionRight((CYBaseCompatActivity) time);
        assertEquals(time.getString(R.string.save_at_least_one), ShadowToast.getTextOfLatestToast());
        // Day child 1 with box 5 is the only slot left, so phone_hours must hold exactly one day,
        // 周二, with the single time 10:00.
        days.getChildAt(1).performClick();
        box(time, 5).performClick();
        Ui.actionRight((CYBaseCompatActivity) time);
        boolean stored = LoggedIn.until(() -> mine().optJSONArray("phone_hours").length() == 1, 3000);
        assertTrue(String.valueOf(mine().optJSONArray("phone_hours")), stored);
        JSONObject tuesday = mine().getJSONArray("phone_hours").getJSONObject(0);
        assertEquals("周二", tuesday.getString("weekday"));
        assertEquals("10:00", tuesday.getJSONArray("hour").getJSONObject(0).getString("time"));
    }

    @Test
    public void ordersStatusAndReject() throws Exception {
        Activity list = LoggedIn.open(PhoneProblemListActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("王先生", "已预约", "赵女士", "已通话")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // A colleague's order (同道共话) opens its own detail.
        Ui.click(list, PhoneProblem.class, 2);
        Activity peer = LoggedIn.next(list);
        assertTrue(peer instanceof TongdaoGonghuaInquiryDetailActivity);
        shown = LoggedIn.until(() -> LoggedIn.texts(peer).containsAll(asList("同行咨询：冠脉支架术后抗凝方案", "钱伟")), 3000);
        assertTrue(LoggedIn.texts(peer).toString(), shown);
        // A direct call opens the call's detail.
        Ui.click(list, PhoneProblem.class, 1);
        Activity call = LoggedIn.next(list);
        assertTrue(call instanceof PhoneInquiryDetailActivity);
        assertTrue(LoggedIn.texts(call).toString(), LoggedIn.until(() -> LoggedIn.texts(call).contains("呼叫时长：12分钟"), 3000));
        assertTrue(LoggedIn.texts(call).toString(), LoggedIn.texts(call).contains("电话咨询详情"));
        assertTrue(LoggedIn.texts(call).toString(), LoggedIn.texts(call).stream().anyMatch(t -> t.startsWith("拨打时间：12月12日")));
        Ui.click(list, PhoneProblem.class, 0);
        Activity status = LoggedIn.next(list);
        assertTrue(status instanceof PhoneServiceStatusActivity);
        shown = LoggedIn.until(() -> LoggedIn.texts(status).containsAll(asList("已预约，等待接通", "2026-12-16 10:00", "王先生")), 3000);
        assertTrue(LoggedIn.texts(status).toString(), shown);

        status.findViewById(R.id.phone_service_status_btn_refuse).performClick();
        PhoneServiceRejectActivity reject = (PhoneServiceRejectActivity) LoggedIn.next(status);
        Ui.actionRight(reject);
        // Saving with an empty reason stops at the hint toast, so the reject screen stays open
        // until a reason is typed.
        assertEquals(reject.getString(R.string.problem_reject_reason_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.problem_reject_edit_reason)).setText("当天出诊无法接听");
        Ui.actionRight(reject);
        boolean finished = LoggedIn.until(reject::isFinishing, 3000);
        assertTrue(LoggedIn.texts(reject).toString(), finished);
        JSONObject order = mine().getJSONArray("phone_orders").getJSONObject(0);
        // A refused phone order is stored with status d and the typed text as deny_reason.
        assertEquals("d", order.getString("status"));
        assertEquals("当天出诊无法接听", order.getString("deny_reason"));
        Activity refused = LoggedIn.open(PhoneServiceStatusActivity.class, status.getIntent());
        // texts matches whole entries, so the standalone 拒绝 button text must be gone, while the
        // longer 预约已拒绝 entry is still allowed.
        assertTrue(LoggedIn.texts(refused).toString(), LoggedIn.until(() -> LoggedIn.texts(refused).contains("预约已拒绝") && !LoggedIn.texts(refused).contains("拒绝"), 3000));
    }

    /**
     * Builds the resource name phone_time_setting_n and looks it up in the app's package. n = 13
     * gives phone_time_setting_13, for example.
     */
    private static CheckBox box(Activity a, int n) {
        return a.findViewById(a.getResources().getIdentifier("phone_time_setting_" + n, "id", a.getPackageName()));
    }
}
