/*
 * Drives home-tab screens under Robolectric on a 1200dp-tall screen against the LoggedIn test
 * server. Each test checks the intents started, the texts on screen, and the server's per-doctor
 * home store. logIn starts the session and drops the intent MainActivity launches at start, so
 * later getNextStartedActivity calls return only intents the test caused. The helpers find the
 * home fragment, click rows by HomeMessage type or by id, and read row ids by reflection through
 * public fields. Most waits poll for up to 5000 ms, and the screen texts serve as the failure
 * message.
 */
package me.garsavio.GarsavioDoctorClient.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.GarsavioDoctorClient.home.homemsg.HomeMessage;
import me.garsavio.GarsavioDoctorClient.home.homemsg.MainPageFragment;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteDoctorActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.InvitePatientMessageEntryActivity;
import me.garsavio.GarsavioDoctorClient.home.message.HomeNewMessageActivity;
import me.garsavio.GarsavioDoctorClient.home.privatedoctor.PrivateDoctorApplyActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.NewProblemActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemOverTimeActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemStatusSettingActivity;
import me.garsavio.GarsavioDoctorClient.home.tasks.PointTaskListFragment;
import me.garsavio.GarsavioDoctorClient.home.temporarilyleave.TemporarilyLeaveActivity;
import me.garsavio.cyrecycler.CYRecyclerListFragment;
import me.garsavio.doctorgroup.GroupDetailActivity;
import me.garsavio.support.utils.FragmentWrapperActivity;
import me.garsavio.support.widget.MakeSureDialog;

import static java.util.Arrays.asList;
import static me.garsavio.doctorgroup.GroupJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab jobs (dashboard rows and tiles, messages, leave notice, missions, problem bank, answering status) and the private-doctor application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeJobsTest {
    /**
     * A new instance is made per test, so each test has its own session and server.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
        // getNextStartedActivity pops the queue, so this discards the start-up intent, which would
        // otherwise be mistaken for the first row's.
        shadowOf(main).getNextStartedActivity();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void dashboardRowsOpenTheirScreensByType() throws Exception {
        // The home fragment's ListView holds HomeMessage items, and clickRow picks among them by
        // their type field.
        ListView list = homePage().getListView();
        // The regex strips everything up to the last dot, so ".chat.MyProblemChatActivity"
        // compares as "MyProblemChatActivity" whatever the package.
        assertEquals("MyProblemChatActivity", clickRow(list, "graph").getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The extra b2 carries the row's id, 90001, as text.
        assertEquals("90001", lastIntent.getStringExtra("b2"));
        // A patient's chat row opens that problem's chat.
        Activity chat = LoggedIn.open(Class.forName(lastIntent.getComponent().getClassName()).asSubclass(Activity.class), lastIntent);
        // The chat must load the patient's question from the server within 5000 ms.
        assertTrue(LoggedIn.texts(chat).toString(), LoggedIn.until(() -> LoggedIn.texts(chat).contains("最近血压偏高，头晕，需要换药吗？"), 5000));
        assertEquals(AddRegDetailActivity.class.getName(), clickRow(list, "register").getComponent().getClassName());
        // The add-registration and phone rows name orders that open filled.
        Activity reg = LoggedIn.open(AddRegDetailActivity.class, lastIntent);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(reg).contains("想预约下周的门诊复查心电图"), 5000));
        // clickRow also sets lastIntent; here the result is kept in its own variable as well.
        Intent phoneRow = clickRow(list, "phone");
        Activity phone = LoggedIn.open(Class.forName(phoneRow.getComponent().getClassName()).asSubclass(Activity.class), phoneRow);
        assertTrue(LoggedIn.texts(phone).toString(), LoggedIn.until(() -> LoggedIn.texts(phone).contains("王先生"), 5000));
        assertEquals("ThanksEntryActivity", clickRow(list, "reward_doctor").getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Intent invite = clickRow(list, "doctor_invite_user");
        assertEquals(InvitePatientMessageEntryActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("ARG_WEB_URL").endsWith("/n_sub_site/h5app/garsavio/invite_patient"));
        // The private-doctor tile leads to its patient list while the service is open.
        main.findViewById(R.id.home_layout_private_doctor).performClick();
        // Only the class name's ending is checked, so the package may differ.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("PatientListActivity"));
        // A web banner opens its page.
        android.view.ViewGroup banners = main.findViewById(R.id.banner_viewpager);
        banners.getChildAt(0).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertTrue(banner.getStringExtra("url"), banner.getStringExtra("url").endsWith("/webapp/banner/1/"));
        // The native banner opens its screen through the app's own link.
        banners.getChildAt(1).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        // The native banner's intent is resolved through the package manager instead of read from
        // its component, then compared with GroupDetailActivity.
        assertEquals(GroupDetailActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // A wap row opens its page.
        assertTrue(clickRow(list, "wap").getStringExtra("ARG_WEB_URL").endsWith("/webapp/banner/1/"));
        // lastIntent here is the wap row's intent, which clickRow has just stored.
        assertEquals(GarsavioWapActivity.class.getName(), lastIntent.getComponent().getClassName());
    }

    @Test
    public void problemRowShowsItsLatestAnswerAfterPull() throws Exception {
        // Logs in again as another doctor, whose home list already holds a problem with its
        // answer.
        main = session.start("13800000002", "doctor456");
        assertTrue(LoggedIn.texts(main).toString(), LoggedIn.until(() -> LoggedIn.texts(main).containsAll(asList("钱女士", "建议做头颅CT，排除器质性病变")), 5000));
        // Sets lastIntent to the chat intent that the next line opens.
        clickRow(homePage().getListView(), "graph");
        Activity chat = LoggedIn.open(Class.forName(lastIntent.getComponent().getClassName()).asSubclass(Activity.class), lastIntent);
        // Waits for both the earlier answer and a shown input bar before typing.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(chat).contains("建议做头颅CT，排除器质性病变") && chat.findViewById(R.id.problem_chat_input_bar_edit).isShown(), 5000));
        ((EditText) chat.findViewById(R.id.problem_chat_input_bar_edit)).setText("CT无异常的话，先调整作息，睡前不看手机");
        chat.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // Sending counts as done once the text shows and the fragment tagged submitting is gone.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(chat).contains("CT无异常的话，先调整作息，睡前不看手机") && ((android.support.v4.app.FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("submitting") == null, 5000));
        chat.onBackPressed();
        homePage().onRefresh(); // what the Home list calls when pulled down (CYListFragment is its OnRefreshListener)
        // After the refresh the home row must show the new reply instead of the earlier answer.
        assertTrue(LoggedIn.texts(main).toString(), LoggedIn.until(() -> LoggedIn.texts(main).contains("CT无异常的话，先调整作息，睡前不看手机"), 5000));
    }

    @Test
    public void pullWhileMorePagesLoadShowsEachRowOnce() throws Exception {
        // Pads the stored home messages to 30 rows by cloning row index 4 with new ids. With 5
        // rows it adds 25, ids x5 to x29. Row index 4 must exist.
        org.json.JSONArray rows = session.server.store().perDoctor("home", "d1001").getJSONArray("messages");
        for (int i = rows.length(); i < 30; i++) rows.put(new JSONObject(rows.getJSONObject(4).toString()).put("id", "x" + i));
        MainPageFragment home = homePage();
        home.onRefresh();
        // The first page holds 20 rows, so more pages remain to load.
        assertTrue(LoggedIn.until(() -> home.getDataCount() == 20, 5000));
        home.onRefresh(); // pulled down while the next page is still loading
        // A load-more requested while the refresh is still in flight.
        home.onLoadMore();
        // assertFalse over until: for 5000 ms the set of row ids must never be smaller than the
        // row count, which means no row appears twice.
        assertFalse(LoggedIn.until(() -> new java.util.HashSet<>(asList(home.getAdapter().getData().stream().map(HomeJobsTest::idOf).toArray())).size() < home.getDataCount(), 5000));
    }

    @Test
    public void messagesListUnreadAndReadAndOpenTheirPage() throws Exception {
        // The action bar's right image opens the messages screen.
        main.findViewById(R.id.actionbar_iv_right_image).performClick();
        Activity messages = LoggedIn.next(main);
        assertTrue(messages instanceof HomeNewMessageActivity);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(messages).containsAll(asList("积分规则更新", "医学公开课", "话题有新回复")), 5000);
        assertTrue(LoggedIn.texts(messages).toString(), shown);
        // The first fragment's list is the one clicked at row s1.
        Fragment first = ((HomeNewMessageActivity) messages).getSupportFragmentManager().getFragments().get(0);
        ListView rows = ((me.garsavio.support.base.CYListFragment<?>) first).getListView();
        // position finds the row by its id field, so the test does not depend on row order.
        rows.performItemClick(rows, position(rows, "s1"), 0);
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(GarsavioWapActivity.class.getName(), page.getComponent().getClassName());
        // c2 carries the detail path of message s1.
        assertEquals("/api/clinic/msg_detail/s1/", page.getStringExtra("c2"));
        // A read topic-reply message's page leads to its topic.
        ListView read = ((me.garsavio.support.base.CYListFragment<?>) ((HomeNewMessageActivity) messages).getSupportFragmentManager().getFragments().get(1)).getListView();
        // The result is ignored; this only waits for the second list to fill before clicking.
        LoggedIn.until(() -> read.getCount() > 0, 5000);
        read.performItemClick(read, position(read, "s3"), 0);
        Activity wap = LoggedIn.next(messages);
        // The wap screen's own button leads on to the topic.
        wap.findViewById(R.id.activity_common_wap_button).performClick();
        Activity topic = LoggedIn.next(wap);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(topic).contains("冬季高血压患者注意事项"), 5000));
    }

    @Test
    public void leaveNoticeChecksLengthThenSends() throws Exception {
        main.findViewById(R.id.leave_temporarily_tv).performClick();
        TemporarilyLeaveActivity leave = (TemporarilyLeaveActivity) LoggedIn.next(main);
        // This wait's result is not checked; the next line asserts with the screen texts as its
        // message.
        LoggedIn.until(() -> LoggedIn.texts(leave).contains("临时停诊通知说明"), 5000);
        assertTrue(LoggedIn.texts(leave).toString(), LoggedIn.texts(leave).contains("临时停诊通知说明"));
        EditText content = leave.findViewById(R.id.content_et);
        content.setText("明天停诊");
        leave.findViewById(R.id.send_btn).performClick();
        // A short text is refused, and the content hint string is shown as a toast.
        assertEquals(leave.getString(R.string.temporarily_leave_content_text_hint), ShadowToast.getTextOfLatestToast());
        content.setText("本人12月20日至12月25日外出开会，期间暂停接诊，请谅解");
        leave.findViewById(R.id.send_btn).performClick();
        // The screen finishing marks a sent notice; the toast and the stored notice are checked
        // after.
        boolean finished = LoggedIn.until(leave::isFinishing, 5000);
        assertTrue(LoggedIn.texts(leave).toString(), finished);
        assertEquals("通知已发送给您的患者", ShadowToast.getTextOfLatestToast());
        // Index 0 of leave_notices is the notice just sent.
        JSONObject notice = doctorHome().getJSONArray("leave_notices").getJSONObject(0);
        assertEquals("本人12月20日至12月25日外出开会，期间暂停接诊，请谅解", notice.getString("content"));
    }

    @Test
    public void pointMissionsListAndOpenTheirScreens() throws Exception {
        main.findViewById(R.id.home_layout_point_task).performClick();
        FragmentWrapperActivity tasks = (FragmentWrapperActivity) LoggedIn.next(main);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(tasks).containsAll(asList("真实身份认证", "邀请同行医生入驻", "+20", "仲裁点评")), 5000);
        assertTrue(LoggedIn.texts(tasks).toString(), shown);
        // Cast through PointTaskListFragment to reach the recycler's item-click method; item 2 is
        // the mission that opens InviteDoctorActivity.
        CYRecyclerListFragment missions = (PointTaskListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        missions.onItemClick(2, missions.getAdapter().getDataByPosition(2));
        assertEquals(InviteDoctorActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void problemBankListsProblemsAndOpensTheChat() throws Exception {
        main.findViewById(R.id.home_layout_problem).performClick();
        NewProblemActivity bank = (NewProblemActivity) LoggedIn.next(main);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(bank).containsAll(asList("孩子反复发烧三天怎么办", "腰椎间盘突出能否保守治疗")), 5000);
        assertTrue(LoggedIn.texts(bank).toString(), shown);
        ListView rows = ((me.garsavio.support.base.CYListFragment<?>) bank.getSupportFragmentManager().getFragments().get(0)).getListView();
        // Clicks problem 91002 by its id.
        rows.performItemClick(rows, position(rows, "91002"), 0);
        Intent chat = shadowOf(bank).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith("MyProblemChatActivity"));
        // b2 carries the problem id to the chat, just as it does for home rows.
        assertEquals("91002", chat.getStringExtra("b2"));
        // Its chat opens with the take bar; taking it makes it the doctor's.
        Activity c = LoggedIn.open(Class.forName(chat.getComponent().getClassName()).asSubclass(Activity.class), chat);
        // The take button exists only on the bank's version of the chat.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c).contains("腰椎间盘突出能否保守治疗") && c.findViewById(R.id.problem_bottom_bar_btn_take) != null, 5000));
        c.findViewById(R.id.problem_bottom_bar_btn_take).performClick();
        // A short pause lets the confirm dialog appear before its positive button is pressed.
        LoggedIn.pass(300);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Index 1 of the bank is problem 91002; taking it writes this doctor's id as its doc_id.
        assertTrue(LoggedIn.until(() -> "d1001".equals(session.server.store().perDoctor("home", "d1001").optJSONArray("bank").optJSONObject(1).optString("doc_id")), 5000));
        // The status row opens the answering-status setting.
        bank.findViewById(R.id.point_problem_rl_status).performClick();
        assertEquals(ProblemStatusSettingActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        // Taken, it leaves the bank and waits in my unreplied list (Services ▸ point problems); answered, it is replied.
        NewProblemActivity again = LoggedIn.open(NewProblemActivity.class, bank.getIntent());
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(again).contains("孩子反复发烧三天怎么办"), 5000));
        assertFalse(LoggedIn.texts(again).toString(), LoggedIn.texts(again).contains("腰椎间盘突出能否保守治疗"));
        LoggedIn.tab(main, R.id.main_tab_service);
        main.findViewById(R.id.services_layout_point_problem).performClick();
        Activity tabs = LoggedIn.next(main);
        // Tab type 1 should list the taken problem while it is unreplied.
        boolean unreplied = lists(tabs, "1", "91002");
        assertTrue("unreplied: " + LoggedIn.texts(tabs), unreplied);
        ((EditText) c.findViewById(R.id.problem_chat_input_bar_edit)).setText("多数可先保守治疗：卧床休息，配合理疗");
        c.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c).contains("多数可先保守治疗：卧床休息，配合理疗"), 5000));
        // A fresh tabs screen from the same intent, so the lists load again; type 9 must now list
        // the problem.
        Activity after = LoggedIn.open(tabs.getClass(), tabs.getIntent());
        boolean replied = lists(after, "9", "91002");
        assertTrue("replied: " + LoggedIn.texts(after), replied);
    }

    @Test
    public void answeringStatusTurnsOffAndOverTimeLeadsToIt() throws Exception {
        ProblemStatusSettingActivity setting = LoggedIn.open(ProblemStatusSettingActivity.class, new Intent());
        // Both the rules text and the close label must show, which means answering is on.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(setting).contains("1、开启后系统会向您推送积分题库中的新问题") && LoggedIn.texts(setting).contains(setting.getString(R.string.all_questions_problem_status_setting_button_close)), 5000);
        assertTrue(LoggedIn.texts(setting).toString(), shown);
        setting.findViewById(R.id.status_setting_button).performClick();
        // Turning answering off needs no confirm: the screen finishes and the store's
        // answer_problem becomes false.
        boolean finished = LoggedIn.until(setting::isFinishing, 5000);
        assertTrue(LoggedIn.texts(setting).toString(), finished);
        assertFalse(doctorHome().getBoolean("answer_problem"));
        // Turning it back on asks first, then sends settings_val=1.
        ProblemStatusSettingActivity off = LoggedIn.open(ProblemStatusSettingActivity.class, new Intent());
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(off).contains(off.getString(R.string.all_questions_problem_status_setting_button_open)), 5000));
        off.findViewById(R.id.status_setting_button).performClick();
        // The confirm dialog is a MakeSureDialog tagged with its class name. The wait's result is
        // not checked, and the lookup below fails if the dialog never came.
        LoggedIn.until(() -> off.getSupportFragmentManager().findFragmentByTag(MakeSureDialog.class.getName()) != null, 2000);
        // find locates the OK button inside the dialog's view by its text.
        find(off.getSupportFragmentManager().findFragmentByTag(MakeSureDialog.class.getName()).getView(), off.getString(android.R.string.ok)).performClick();
        assertTrue(LoggedIn.until(() -> session.server.store().perDoctor("home", "d1001").optBoolean("answer_problem"), 5000));

        ProblemOverTimeActivity overTime = LoggedIn.open(ProblemOverTimeActivity.class, new Intent());
        // Any text containing the phrase passes, because it may be part of a longer sentence.
        assertTrue(LoggedIn.texts(overTime).toString(), LoggedIn.texts(overTime).stream().anyMatch(t -> t.contains("停止接收问题")));
        // The dialog's OK button leads to the answering-status setting.
        overTime.findViewById(R.id.status_setting_dialog_ok).performClick();
        assertEquals(ProblemStatusSettingActivity.class.getName(), shadowOf(overTime).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answeringConfirmOutlastsTheScreenTurning() throws Exception {
        // Starts with answering off, so the screen offers to turn it on behind a confirm.
        doctorHome().put("answer_problem", false);
        ActivityController<ProblemStatusSettingActivity> c = Robolectric.buildActivity(ProblemStatusSettingActivity.class, new Intent()).setup();
        ProblemStatusSettingActivity off = c.get();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(off).contains(off.getString(R.string.all_questions_problem_status_setting_button_open)), 5000));
        off.findViewById(R.id.status_setting_button).performClick();
        LoggedIn.until(() -> off.getSupportFragmentManager().findFragmentByTag(MakeSureDialog.class.getName()) != null, 2000);
        // Re-created as a screen turn would, while the confirm dialog is open.
        c.recreate();
        LoggedIn.pass(200);
        // The restored dialog must still carry its text, which shows its arguments survived
        // re-creation.
        Fragment confirm = c.get().getSupportFragmentManager().findFragmentByTag(MakeSureDialog.class.getName());
        assertTrue(LoggedIn.texts(confirm.getView()).toString(), LoggedIn.texts(confirm.getView()).contains("开启接诊"));
        find(confirm.getView(), off.getString(android.R.string.ok)).performClick();
        assertTrue(LoggedIn.until(() -> session.server.store().perDoctor("home", "d1001").optBoolean("answer_problem"), 5000));
    }

    @Test
    public void privateDoctorApplicationNeedsYearsThenIsKept() throws Exception {
        PrivateDoctorApplyActivity apply = LoggedIn.open(PrivateDoctorApplyActivity.class, new Intent().putExtra("service_id", "personal_doctor"));
        // Saving from the action bar with no working years is refused with the years hint as a
        // toast.
        apply.getCYClinicActionBar().getRightText().performClick();
        assertEquals(apply.getString(R.string.private_doctor_apply_years_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.private_doctor_apply_et_working_age)).setText("12");
        ((EditText) apply.findViewById(R.id.private_doctor_apply_et_self_intro)).setText("擅长高血压、冠心病的长期管理");
        apply.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(apply::isFinishing, 5000);
        assertTrue(LoggedIn.texts(apply).toString(), finished);
        // The private-doctor settings reopen with it.
        Activity settings = LoggedIn.open(me.garsavio.GarsavioDoctorClient.services.personal.setting.PersonalDocSettingActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(settings).contains("开通私人医生"), 5000);
        assertTrue(LoggedIn.texts(settings).toString(), shown);
        settings.findViewById(R.id.self_intro_tv).performClick();
        // The saved 12 years come back as the work_year extra of the intro screen.
        assertEquals("12", shadowOf(settings).getNextStartedActivity().getStringExtra("work_year"));
    }

    /**
     * The intent from the latest clickRow; tests read its extras and component after the call.
     */
    private Intent lastIntent;

    private MainPageFragment homePage() {
        // Searches the main activity's fragments and fails the test when the home page is not
        // among them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainPageFragment) return (MainPageFragment) f;
        }
        throw new AssertionError("no home page");
    }

    /** Clicks the first row of the given type; the screen it started, or null. */
    private Intent clickRow(ListView list, String type) {
        // Starts after the header rows, and only the first row of the given type is clicked.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof HomeMessage && type.equals(((HomeMessage) item).type)) {
                // Hands performItemClick a freshly built row view. The list's own adapter includes
                // the headers, so position i is used as it is.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
                // Pops the started intent, so the next call sees only intents started later.
                lastIntent = shadowOf(main).getNextStartedActivity();
                return lastIntent;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Whether the problem list of type b1 on the point-problem tabs comes to show the problem id. */
    private static boolean lists(Activity tabs, String type, String id) throws InterruptedException {
        // Polls for up to 5000 ms; fragments without arguments, or with another b1 type, are
        // skipped.
        return LoggedIn.until(() -> {
            for (Fragment f : ((android.support.v4.app.FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
                if (f.getArguments() == null || !type.equals(f.getArguments().getString("b1"))) continue;
                ListView l = ((me.garsavio.support.base.CYListFragment<?>) f).getListView();
                // Ids are compared as text, through idOf.
                for (int i = 0; i < l.getCount(); i++) if (l.getItemAtPosition(i) != null && id.equals(idOf(l.getItemAtPosition(i)))) return true;
            }
            return false;
        }, 5000);
    }

    /** The list position of the row whose id is id. */
    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Null items are skipped, and the first row with a matching id wins.
            if (item != null && id.equals(idOf(item))) return i;
        }
        throw new AssertionError("no row " + id);
    }

    private static String idOf(Object item) {
        // Tries a public id field first, then mProblemId. The first one found wins and goes
        // through String.valueOf, so a numeric 91002 becomes "91002".
        for (String name : new String[]{"id", "mProblemId"}) {
            try {
                return String.valueOf(item.getClass().getField(name).get(item));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Null when neither field is found; getField sees only public fields.
        return null;
    }

    private JSONObject doctorHome() throws Exception {
        // The home store of doctor d1001, the doctor the default session logs in as.
        return session.server.store().perDoctor("home", "d1001");
    }
}
