/*
 * Exercises the private-doctor screens with Robolectric: service switches and limits, price,
 * inquiry hours, auto replies, clinic address, the patient list with its chat, and online
 * referral. Each test opens one screen, acts on its views, and then checks the per-doctor services
 * or patients store that the server of LoggedIn keeps. The private helpers walk the view tree: all
 * collects views by type in layout order, box finds an hour checkbox by its resource name, and
 * find reports whether any list on a screen holds an item of a given type. The h1200dp qualifier
 * gives the screens a tall window.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.PatientList;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPriceSetDialog;
import me.garsavio.GarsavioDoctorClient.services.personal.referral.OnlineReferralActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.reply.AutoReplySettingActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.CityListActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ClinicDetailLocationActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ClinicLocationSearchActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.PersonalDocSettingActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.PersonalDocTimeSetActivity;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.unlimit.activity.UnlimitChatActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Private-doctor settings, hours, clinic address, auto replies, patients, and online referral. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonalDocJobsTest {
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
     * Every check on saved settings reads the personal object under services for d1001. It is null
     * when that key is missing.
     */
    private JSONObject personal() {
        return session.server.store().perDoctor("services", "d1001").optJSONObject("personal");
    }

    @Test
    public void settingsSwitchServicesAndMaxPatients() throws Exception {
        PersonalDocSettingActivity a = LoggedIn.open(PersonalDocSettingActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(a).containsAll(asList("开通慢病管理", "30元/周 100元/月", "开通私人医生", "PD10010")), 3000);
        assertTrue(LoggedIn.texts(a).toString(), shown);
        // all returns views in layout order, so toggles.get(0) is the first switch on the screen
        // and get(1) is the chronic-service switch.
        List<ToggleButton> toggles = all(a.getWindow().getDecorView(), ToggleButton.class);
        // The chronic service has no patient limit yet: it can't be switched on.
        toggles.get(1).performClick();
        assertEquals("请设置服务人数上限", ShadowToast.getTextOfLatestToast());
        toggles.get(0).performClick();
        // The result is not asserted. The wait only holds the test until the store shows service 0
        // closed, so the next click starts from the saved off state.
        LoggedIn.until(() -> !personal().optJSONArray("service_info_list").optJSONObject(0).optBoolean("is_open"), 3000);
        // Online again: the Services tab's private-doctor entry reads it as open.
        toggles.get(0).performClick();
        // tab is read once here and then polled inside until.
        JSONObject tab = session.server.store().perDoctor("services", "d1001").getJSONObject("info").getJSONObject("personal_doctor");
        assertTrue(LoggedIn.until(() -> tab.optBoolean("is_open"), 3000));

        // Each service row has its own set_max_service_cnt_layout. skip(1) picks the second one,
        // which matches entry 1 of service_info_list checked below.
        all(a.getWindow().getDecorView(), View.class).stream().filter(v -> v.getId() == R.id.set_max_service_cnt_layout).skip(1).findFirst().get().performClick();
        LoggedIn.pass(300);
        View dialog = null;
        // The loop keeps the last fragment whose view holds the count field. If none has it,
        // dialog stays null and the next line throws, which fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getView() != null && f.getView().findViewById(R.id.set_max_service_et_count) != null) dialog = f.getView();
        ((EditText) dialog.findViewById(R.id.set_max_service_et_count)).setText("30");
        dialog.findViewById(R.id.set_max_service_btn_confirm).performClick();
        // Entering 30 in the dialog must reach upper_service_num of entry 1, the chronic service
        // that was refused earlier for having no limit.
        LoggedIn.until(() -> personal().optJSONArray("service_info_list").optJSONObject(1).optInt("upper_service_num") == 30, 3000);

        a.findViewById(R.id.set_price_layout).performClick();
        LoggedIn.pass(300);
        // Only CycleDocPriceSetDialog fragments are touched, and only their weekly field is set to
        // 40.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CycleDocPriceSetDialog)) continue;
            ((EditText) f.getView().findViewById(R.id.cycle_setting_et_week)).setText("40");
            f.getView().findViewById(R.id.cycle_doc_btn_confirm).performClick();
        }
        assertTrue(LoggedIn.until(() -> "40".equals(personal().optJSONObject("price_info").optString("week_price")), 3000));
        // Only the weekly price was edited, so the monthly price stays at the 100 shown on the
        // screen at the start.
        assertEquals("100", personal().getJSONObject("price_info").getString("month_price"));

        a.findViewById(R.id.set_time_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call would not see the
        // same launch again.
        assertEquals(PersonalDocTimeSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inquiryHoursAndAutoReplies() throws Exception {
        PersonalDocTimeSetActivity time = LoggedIn.open(PersonalDocTimeSetActivity.class, new Intent());
        LoggedIn.pass(1000);
        // Monday (the week is sent Sunday first).
        assertTrue(box(time, 1).isChecked() && box(time, 3).isChecked() && !box(time, 4).isChecked());
        box(time, 4).performClick();
        // Each working day needs a slot: Tuesday, Thursday and Friday have none yet.
        Ui.actionRight(time);
        assertEquals(time.getString(R.string.insure_time_inform), ShadowToast.getTextOfLatestToast());
        ViewGroup days = time.findViewById(R.id.phone_time_radiogroup_days);
        // The loop gives box 1 to each of the day children 1, 3 and 4. After it every working day
        // has a slot, so the second save goes through.
        for (int day : new int[]{1, 3, 4}) {
            days.getChildAt(day).performClick();
            box(time, 1).performClick();
        }
        Ui.actionRight(time);
        boolean finished = LoggedIn.until(time::isFinishing, 3000);
        assertTrue(LoggedIn.texts(time).toString(), finished);
        // The stored week starts with Sunday, so array index 1 is Monday's list of slots.
        assertEquals("[16,17,18,19]", new JSONArray(personal().getString("inquiry_time")).getJSONArray(1).toString());

        AutoReplySettingActivity reply = LoggedIn.open(AutoReplySettingActivity.class, new Intent());
        LoggedIn.until(() -> LoggedIn.texts(reply).contains("离线时自动回复"), 3000);
        // texts.get(1) is the second editor in layout order. It matches entry 1 of
        // reply_template_list checked at the end.
        List<EditText> texts = all(reply.getWindow().getDecorView(), EditText.class);
        // An empty reply text makes the save stop at a toast, and the screen stays open.
        texts.get(1).setText("");
        Ui.actionRight(reply);
        assertEquals("请填写自行回复文本", ShadowToast.getTextOfLatestToast());
        texts.get(1).setText("您好，我在手术中，术后回复您。");
        Ui.actionRight(reply);
        finished = LoggedIn.until(reply::isFinishing, 3000);
        assertTrue(LoggedIn.texts(reply).toString(), finished);
        assertEquals("您好，我在手术中，术后回复您。", personal().getJSONArray("reply_template_list").getJSONObject(1).getString("content"));
    }

    @Test
    public void clinicAddressWithSearchAndCity() throws Exception {
        ClinicDetailLocationActivity a = LoggedIn.open(ClinicDetailLocationActivity.class, new Intent());
        LoggedIn.until(() -> LoggedIn.texts(a).contains("门诊楼3层302诊室"), 3000);
        EditText detail = a.findViewById(R.id.detail_location_et);
        detail.setText("");
        Ui.actionRight(a);
        assertEquals("请填写诊室位置", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.primary_location_tv).performClick();
        // The intent is read before LoggedIn.next takes the search screen, because receiveResult
        // needs that same intent later.
        Intent searchIntent = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity search = LoggedIn.next(a);
        search.findViewById(R.id.city_tv).performClick();
        Activity cities = LoggedIn.next(search);
        assertTrue(cities instanceof CityListActivity);
        LoggedIn.pass(300);
        assertTrue(LoggedIn.texts(cities).toString(), LoggedIn.texts(cities).containsAll(asList("北京", "上海")));
        // The cities screen is only checked for its list. The choice itself is fed straight to the
        // address screen as an OK result carrying city, place name and coordinates.
        shadowOf(a).receiveResult(searchIntent, Activity.RESULT_OK, new Intent()
                .putExtra(ClinicLocationSearchActivity.KEY_CITY, "上海").putExtra(ClinicLocationSearchActivity.KEY_LOCATION, "上海市第六人民医院")
                .putExtra(ClinicLocationSearchActivity.KEY_LATITUDE, 31.18).putExtra(ClinicLocationSearchActivity.KEY_LONGITUDE, 121.43));
        detail.setText("门诊楼5层");
        Ui.actionRight(a);
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        JSONObject address = personal().getJSONObject("clinic_address");
        // The saved address holds the city and place from the result, and the detail typed after
        // the result arrived.
        assertEquals(asList("上海", "上海市第六人民医院", "门诊楼5层"),
                asList(address.getString("city"), address.getString("clinic_address"), address.getString("clinic_detail_address")));
    }

    @Test
    public void patientListOpensPrivateChat() throws Exception {
        Activity list = LoggedIn.open(PatientListActivity.class, new Intent());
        // The header reports three patients. The tapped patient's row must still show 新消息 before
        // the reply is sent.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("当前服务3人", "郑女士", "刘先生", "新消息", "杨女士", "好的谢谢医生")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // Latest message first: 郑女士, 刘先生, 杨女士.
        Ui.click(list, PatientList.PatientListItem.class, 1);
        Intent chat = shadowOf(list).peekNextStartedActivity();
        assertEquals(UnlimitChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2010", chat.getStringExtra("ARG_ID"));
        assertEquals("9001", chat.getStringExtra("ARG_EHR_ID"));
        // The chat opens with the patient's messages.
        Activity open = LoggedIn.next(list);
        android.widget.ListView msgs = open.findViewById(R.id.chat_listview);
        // Each row is built through the adapter's getView and then searched, so the check does not
        // rely on which rows are attached as children. While the adapter is null the loop does not
        // run and the poll returns false.
        assertTrue(LoggedIn.until(() -> {
            for (int i = 0; msgs.getAdapter() != null && i < msgs.getAdapter().getCount(); i++) {
                if (LoggedIn.texts(msgs.getAdapter().getView(i, null, msgs)).contains("医生，今天血压140/90")) return true;
            }
            return false;
        }, 4000));
        assertEquals("刘先生", open.getTitle().toString());
        // Once written to, the row shows the reply and no longer 新消息.
        ((EditText) open.findViewById(R.id.problem_chat_input_bar_edit)).setText("血压控制得不错，继续按时服药");
        open.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        JSONObject mine = session.server.store().perDoctor("patients", "d1001");
        assertTrue("the reply is kept and the to-do cleared", LoggedIn.until(() -> mine.toString().contains("血压控制得不错") && mine.optJSONObject("patients").optJSONObject("2010").optJSONArray("todo_list").length() == 0, 5000));
        Activity again = LoggedIn.open(PatientListActivity.class, new Intent());
        assertTrue(LoggedIn.texts(again).toString(), LoggedIn.until(() -> LoggedIn.texts(again).contains("血压控制得不错，继续按时服药"), 5000));
        // The list is freshly opened, and by now it shows the reply, so any 新消息 left would come
        // from a row that was not cleared.
        assertFalse(LoggedIn.texts(again).toString(), LoggedIn.texts(again).contains("新消息"));
    }

    @Test
    public void referPatientToSecondLevelClinic() throws Exception {
        // The referral screen gets the patient through ARG_EHR_ID, and the stored referral must
        // carry the same e9001.
        OnlineReferralActivity a = LoggedIn.open(OnlineReferralActivity.class, new Intent().putExtra("ARG_EHR_ID", "e9001"));
        Ui.actionRight(a);
        assertEquals(a.getString(R.string.please_select_department), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.online_referral_tv_clinic_list).performClick();
        Intent pickIntent = shadowOf(a).peekNextStartedActivityForResult().intent;
        Activity pick = LoggedIn.next(a);
        // The result is not asserted. The wait only lasts until some list on the picker holds a
        // ClinicEntry, so row 1 exists before it is clicked.
        LoggedIn.until(() -> find(pick, ClinicSettings.ClinicEntry.class), 3000);
        Ui.click(pick, ClinicSettings.ClinicEntry.class, 1);
        LoggedIn.pass(300);
        // The first row of the second-level list is the whole first-level clinic ("全部…").
        android.widget.AdapterView<?> second = Ui.list(pick, item -> item instanceof ClinicSettings.SecondClassClinic);
        second.performItemClick(second.getChildAt(0), 0, 0);
        assertTrue(pick.isFinishing());
        // The picker's result code and intent are handed to the referral screen by hand, through
        // the intent that was read before the picker opened.
        shadowOf(a).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        ((EditText) a.findViewById(R.id.online_referral_et_transfer_reason)).setText("血压控制不佳，需专科调整用药");
        Ui.actionRight(a);
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        JSONObject ref = session.server.store().perDoctor("services", "d1001").getJSONArray("referrals").getJSONObject(0);
        assertEquals("e9001", ref.getString("ehr_id"));
        // The department chosen through the picker is only checked to be non-empty, not for a
        // particular number.
        assertFalse(ref.getString("clinic_no").isEmpty());
        assertTrue(ref.getString("referred_reason").contains("血压控制不佳"));
    }

    /**
     * Walks every AdapterView on the screen and compares each item's type. Any RuntimeException
     * during the walk counts as not found, so a poll through until simply tries again.
     */
    private static boolean find(Activity a, Class<?> type) {
        try {
            for (View v : all(a.getWindow().getDecorView(), android.widget.AdapterView.class)) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
                for (int i = 0; i < list.getCount(); i++) if (type.isInstance(list.getItemAtPosition(i))) return true;
            }
        } catch (RuntimeException ignored) {
        }
        return false;
    }

    /**
     * Builds the id name phone_time_setting_n and looks it up in the app's package. box(time, 4)
     * is phone_time_setting_4, for example.
     */
    private static CheckBox box(Activity a, int n) {
        return a.findViewById(a.getResources().getIdentifier("phone_time_setting_" + n, "id", a.getPackageName()));
    }

    /**
     * A depth-first walk that adds a parent before its children, so the order of the list follows
     * the layout order.
     */
    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
