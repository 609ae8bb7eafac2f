/*
 * Robolectric tests for the doctor's add-registration service: the settings screen with its
 * switch, price and weekly slot table, the request list and detail, the accept form with its date
 * dialog and address, the address history and the refuse screen. Each test acts through views and
 * the action bar, waits with LoggedIn and then checks doctor d1001's "services" data through
 * mine(). cell maps a slot index to a table checkbox, find searches a view tree by type, and
 * acceptMorningOf runs the accept form to its end.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegAcceptActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegHistoryActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegInfo;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.GarsavioDoctorClient.services.Ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add-registration switch, price and weekly slot limits; its requests: detail, accept, history, refuse. */
@RunWith(RobolectricTestRunner.class)
public class AddRegJobsTest {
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
     * Doctor d1001's services object in the server store; tests read it after saves and may edit
     * it before a screen opens.
     */
    private JSONObject mine() {
        return session.server.store().perDoctor("services", "d1001");
    }

    @Test
    public void switchOnWithPriceAndSlotLimits() throws Exception {
        AddRegSettingActivity a = LoggedIn.open(AddRegSettingActivity.class, new Intent());
        // Lets the settings load before the switch is turned on; submitting with the switch on and
        // no price must be refused.
        LoggedIn.pass(1000);
        a.mSwitchButton.performClick();
        Ui.actionRight(a);
        assertEquals("请填写服务价格", ShadowToast.getTextOfLatestToast());
        a.mPriceView.setText("15");

        a.mTimeSetLayout.performClick();
        // peek leaves the intent queued; it is kept so the time screen's result can be delivered
        // back to this activity later.
        Intent timeIntent = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity time = LoggedIn.next(a);
        LoggedIn.pass(1000);
        TableLayout table = time.findViewById(R.id.add_time_table);
        // Cell 0 starts with a limit of five. Clicking cell 1 opens a number picker, which is set
        // to 4 and confirmed with the platform's OK text.
        assertEquals("限约5人", cell(table, 0).getText().toString());
        cell(table, 1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is the first NumberPicker in the dialog's view tree.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(4);
        assertTrue(Ui.press(picker.getWindow().getDecorView(), time.getString(android.R.string.ok)));
        assertEquals("限约4人", cell(table, 1).getText().toString());
        Ui.actionRight((AddRegTimeSettingActivity) time);
        boolean finished = LoggedIn.until(time::isFinishing, 3000);
        assertTrue(LoggedIn.texts(time).toString(), finished);
        // The valid slots are compared as exact JSON text, so both order and format must match.
        assertEquals("[0,1,6]", mine().getJSONObject("addreg_limits").getJSONArray("valid_times").toString());
        // The result is delivered by hand with no data, before the settings screen is submitted.
        shadowOf(a).receiveResult(timeIntent, Activity.RESULT_OK, null);

        Ui.actionRight(a);
        finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        // The price is stored as the string "15", not as a number.
        assertEquals("15", mine().getJSONObject("prices").getString("register_price"));
    }

    @Test
    public void acceptRequestWithTimeAndAddressThenRefuseAnother() throws Exception {
        Activity list = LoggedIn.open(AddRegListActivity.class, new Intent());
        // The list must show one pending and one accepted request.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("吴先生", "待处理", "郑女士", "已接受")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        Ui.click(list, AddRegInfo.class, 0);
        AddRegDetailActivity detail = (AddRegDetailActivity) LoggedIn.next(list);
        shown = LoggedIn.until(() -> LoggedIn.texts(detail).containsAll(asList("想预约下周的门诊复查心电图", "接受", "拒绝")), 3000);
        assertTrue(LoggedIn.texts(detail).toString(), shown);
        // The accepted request is opened from the same list; its detail must hide the accept
        // button.
        Ui.click(list, AddRegInfo.class, 1); // an accepted request offers no accept/refuse
        Activity handled = LoggedIn.next(list);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(handled).contains("郑女士"), 3000));
        // isShown is false if the view or any ancestor is not visible.
        assertFalse(handled.findViewById(R.id.add_reg_detail_btn_accept).isShown());

        detail.findViewById(R.id.add_reg_detail_btn_accept).performClick();
        AddRegAcceptActivity accept = (AddRegAcceptActivity) LoggedIn.next(detail);
        accept.findViewById(R.id.add_reg_btn_submit).performClick();
        // Submitting before a time is picked must only toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        Calendar day = Calendar.getInstance();
        // Two days ahead keeps the picked date in the future whatever today is.
        day.add(Calendar.DAY_OF_MONTH, 2);
        boolean finished = acceptMorningOf(accept, day);
        assertTrue(LoggedIn.texts(accept).toString(), finished);
        JSONObject first = mine().getJSONArray("addreg_orders").getJSONObject(0);
        assertEquals("a", first.getString("status"));
        // The morning choice must store an available_time ending in 12:00:00.
        assertTrue(first.getString("available_time").endsWith(" 12:00:00"));

        // The address is kept in the history, which the next accept offers.
        accept.findViewById(R.id.add_reg_view_select_address).performClick();
        // The address selector opens the history. Tapping its first row returns hospital, building
        // and room joined by commas as extra "c0".
        Activity history = LoggedIn.next(accept);
        assertTrue(history instanceof AddRegHistoryActivity);
        android.widget.ListView places = history.findViewById(R.id.add_reg_history_list);
        places.performItemClick(null, 0, 0);
        assertEquals("第一医院,门诊楼,305", shadowOf(history).getResultIntent().getStringExtra("c0"));

        // Extra b1 gives the add-registration type and d2 names request r6002; the action is
        // submitted with no reason typed.
        Intent refuse = new Intent().putExtra("b1", me.garsavio.support.utils.IntentConstants.InquiryType.ADD_REG).putExtra("d2", "r6002");
        RejectActivity reject = LoggedIn.open(RejectActivity.class, refuse);
        Ui.actionRight(reject);
        finished = LoggedIn.until(reject::isFinishing, 3000);
        assertTrue(LoggedIn.texts(reject).toString(), finished);
        assertEquals("r", mine().getJSONArray("addreg_orders").getJSONObject(1).getString("status"));
    }

    @Test
    public void aRequestSentWithoutImagesIsShown() throws Exception {
        // Removes image_list from request r6001 before its detail opens, so the screen must cope
        // with the key being absent.
        mine().getJSONArray("addreg_orders").getJSONObject(0).remove("image_list");
        AddRegDetailActivity detail = LoggedIn.open(AddRegDetailActivity.class, new Intent().putExtra("d2", "r6001"));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(detail).containsAll(asList("想预约下周的门诊复查心电图", "接受", "拒绝")), 3000);
        assertTrue(LoggedIn.texts(detail).toString(), shown);
    }

    @Test
    public void acceptsAMorningSlotOnTodaysDayOfALaterMonth() throws Exception {
        // The preset time extras are empty strings, not absent.
        Intent open = new Intent().putExtra("d2", "r6001").putExtra("key_add_reg_avalible_time", "").putExtra("key_time", "").putExtra("key_time_type", "");
        AddRegAcceptActivity accept = LoggedIn.open(AddRegAcceptActivity.class, open);
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        // Finds the first later month that has today's day number. Example: on 31 January,
        // February's 28 or 29 days are skipped and March is chosen, giving 31 March. Setting the
        // day to 1 first keeps add(MONTH) from clamping the date.
        do {
            day.set(Calendar.DAY_OF_MONTH, 1);
            day.add(Calendar.MONTH, 1);
        } while (day.getActualMaximum(Calendar.DAY_OF_MONTH) < today);
        day.set(Calendar.DAY_OF_MONTH, today);
        // The latest toast is used as the failure message, so a refusal shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), acceptMorningOf(accept, day));
        assertEquals("a", mine().getJSONArray("addreg_orders").getJSONObject(0).getString("status"));
    }

    /** Picks the morning of day, fills the address and submits; returns whether the screen closed. */
    private static boolean acceptMorningOf(AddRegAcceptActivity accept, Calendar day) throws InterruptedException {
        accept.findViewById(R.id.add_reg_tv_time).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((DatePicker) pick.findViewById(R.id.add_reg_set_time_datepicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        pick.findViewById(R.id.add_reg_radio_morning).performClick();
        pick.findViewById(R.id.add_reg_set_time_textview_confirm).performClick();
        ((EditText) accept.findViewById(R.id.add_reg_tv_address_hospital)).setText("第一医院");
        ((EditText) accept.findViewById(R.id.add_reg_tv_address_building)).setText("门诊楼");
        ((EditText) accept.findViewById(R.id.add_reg_tv_address_room)).setText("305");
        // Submits after the time dialog and address fields are filled; the result is whether the
        // form finished within the wait.
        accept.findViewById(R.id.add_reg_btn_submit).performClick();
        return LoggedIn.until(accept::isFinishing, 3000);
    }

    private static CheckBox cell(TableLayout table, int i) {
        // Row i/3+1 skips a header row and column i%3+1 skips a label column, with three slots per
        // row: i=1 is row 1, column 2; i=4 is row 2, column 2.
        return (CheckBox) ((TableRow) table.getChildAt(i / 3 + 1)).getChildAt(i % 3 + 1);
    }

    private static <T> T find(android.view.View v, Class<T> type) {
        // Depth-first search that checks v itself first and returns the first match in child
        // order, or null when there is none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
