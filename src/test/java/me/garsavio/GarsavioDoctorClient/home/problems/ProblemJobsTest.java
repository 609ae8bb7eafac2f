/*
 * Drives each problem tool screen under Robolectric against a local server that a LoggedIn session
 * starts before every test and stops after it, then checks both the screen and what the server's
 * store holds. Each test opens a screen with the extras its callers send, acts through views,
 * toasts and dialogs, and waits on LoggedIn.until for the outcome. Server-side effects are read
 * back through home() and services(), which are per-doctor sections for d1001. assertResolves
 * first checks that the implicit action reaches the screen through the manifest. position finds
 * rows by their model's id.
 */
package me.garsavio.GarsavioDoctorClient.home.problems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.appoint.ClinicLocationActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.appoint.OfflineClinicListMainActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.chat.ReferralActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.FavorProblemActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.RejectActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.problemex.ReportUserActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.userproblems.UserProblemListActivity;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.utils.IntentConstants;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Problem tools reached from the chat and patient cards: reject, referral, offline clinic doctors, classic problems, report, earlier problems. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProblemJobsTest {
    /**
     * The action strings built from this prefix equal the screens' fully qualified class names,
     * for example PKG + "problemex.RejectActivity".
     */
    private static final String PKG = "me.garsavio.GarsavioDoctorClient.home.problems.";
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
    public void rejectAsksForAReasonThenDeniesThePhoneOrder() throws Exception {
        assertResolves(PKG + "problemex.RejectActivity", RejectActivity.class);
        // The first seeded phone order supplies the order_id that goes into extra d2.
        JSONObject order = services().getJSONArray("phone_orders").getJSONObject(0);
        Intent intent = new Intent().putExtra("b1", IntentConstants.InquiryType.PHONE_INQUERY).putExtra("d2", order.getString("order_id"));
        RejectActivity reject = LoggedIn.open(RejectActivity.class, intent);
        ((CYBaseCompatActivity) reject).getCYClinicActionBar().getRightText().performClick();
        assertEquals(reject.getString(R.string.problem_reject_reason_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.problem_reject_edit_reason)).setText("本周出差，无法按时通话");
        ((CYBaseCompatActivity) reject).getCYClinicActionBar().getRightText().performClick();
        // The result of until is asserted with the screen's texts as the message, so a failure
        // prints what the screen showed.
        boolean finished = LoggedIn.until(reject::isFinishing, 5000);
        assertTrue(LoggedIn.texts(reject).toString(), finished);
        assertEquals(Activity.RESULT_OK, shadowOf(reject).getResultCode());
        // This reads the order object fetched at the start, so it passes only when the store
        // writes deny_reason into that same object rather than replacing it.
        assertEquals("本周出差，无法按时通话", order.getString("deny_reason"));

        // From the chat: a problem is refused with a reason and closes.
        RejectActivity problem = LoggedIn.open(RejectActivity.class, new Intent().putExtra("d2", "90001"));
        ((EditText) problem.findViewById(R.id.problem_reject_edit_reason)).setText("问题超出本科室范围");
        problem.getCYClinicActionBar().getRightText().performClick();
        finished = LoggedIn.until(problem::isFinishing, 5000);
        assertTrue(LoggedIn.texts(problem).toString(), finished);
        // Checks the problem's status in the qa data, where the expected value is "c".
        assertEquals("c", session.server.store().data("qa").getJSONObject("problems").getJSONObject("90001").getString("status"));
    }

    @Test
    public void referralMovesTheProblemToTheChosenClinic() throws Exception {
        assertResolves(PKG + "chat.ReferralActivity", ReferralActivity.class);
        // Only the problem id is passed; the clinic lists come from the server.
        ReferralActivity referral = LoggedIn.open(ReferralActivity.class, new Intent().putExtra(ReferralActivity.ARG_PROBLEM_ID, "90001"));
        ListView left = referral.findViewById(R.id.referral_listview_left);
        // The wait returns false after 3000 if no rows arrive, and that case is handled just
        // below.
        LoggedIn.until(() -> left.getCount() > 0, 3000);
        if (left.getCount() == 0) {
            // The daily clinic lists came in after the screen opened; opening it again shows them.
            referral = LoggedIn.open(ReferralActivity.class, new Intent().putExtra(ReferralActivity.ARG_PROBLEM_ID, "90001"));
        }
        // These views are looked up again because referral may now be the reopened instance.
        ListView first = referral.findViewById(R.id.referral_listview_left);
        ListView second = referral.findViewById(R.id.referral_listview_right);
        assertEquals("内科", LoggedIn.texts(first.getAdapter().getView(0, null, first)).get(0));
        // A tap on the first left row, 内科, fills the right list, and its row at index 1 is 消化内科.
        first.performItemClick(first, 0, 0);
        LoggedIn.pass(200);
        assertEquals("消化内科", LoggedIn.texts(second.getAdapter().getView(1, null, second)).get(0));
        second.performItemClick(second, 1, 0);
        LoggedIn.pass(200);
        // The confirm dialog is a fragment, so it is found by the screen's tag in the support
        // fragment manager.
        DialogFragment confirm = (DialogFragment) referral.getSupportFragmentManager().findFragmentByTag(ReferralActivity.TAG_CONFIRM_DIALOG);
        // On this dialog the view with id problem_empty_view is the confirm control.
        confirm.getView().findViewById(R.id.problem_empty_view).performClick();
        ReferralActivity screen = referral;
        boolean finished = LoggedIn.until(screen::isFinishing, 5000);
        assertTrue(LoggedIn.texts(screen).toString(), finished);
        // The result code the screen sets after a referral is expected to be 11.
        assertEquals(11, shadowOf(screen).getResultCode());
        JSONObject moved = home().getJSONArray("referrals").getJSONObject(0);
        assertEquals("90001", moved.getString("problem_id"));
        // The stored referral carries clinic number 102, which is the one chosen at right-list
        // index 1.
        assertEquals("102", moved.getString("clinic_no"));
    }

    @Test
    public void referralConfirmOutlastsTheScreenTurning() throws Exception {
        Intent intent = new Intent().putExtra(ReferralActivity.ARG_PROBLEM_ID, "90001");
        // setup() takes the activity through create, start and resume, so the controller can later
        // recreate it.
        ActivityController<ReferralActivity> opened = Robolectric.buildActivity(ReferralActivity.class, intent).setup();
        ListView left = opened.get().findViewById(R.id.referral_listview_left);
        // Keeps the first controller if its left list filled within 3000, and otherwise builds a
        // second one whose lists load on creation.
        ActivityController<ReferralActivity> c = LoggedIn.until(() -> left.getCount() > 0, 3000)
                ? opened : Robolectric.buildActivity(ReferralActivity.class, intent).setup();
        pickSecondClinic(c.get());
        // recreate() destroys the activity and builds a new one as a configuration change does.
        // c.get() then returns the new instance, whose fragment manager must still hold the
        // confirm dialog.
        c.recreate();
        LoggedIn.pass(200);
        ReferralActivity screen = c.get();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ReferralActivity.TAG_CONFIRM_DIALOG);
        // The restored dialog must still name the chosen clinic, not just exist.
        assertTrue(LoggedIn.texts(confirm.getView()).toString(), LoggedIn.texts(confirm.getView()).contains("消化内科"));
        confirm.getView().findViewById(R.id.problem_empty_view).performClick();
        assertTrue(LoggedIn.texts(screen).toString(), LoggedIn.until(screen::isFinishing, 5000));
        assertEquals("102", home().getJSONArray("referrals").getJSONObject(0).getString("clinic_no"));
    }

    @Test
    public void referralConfirmNamesTheClinicAndOffersCancelAndConfirm() throws Exception {
        ReferralActivity referral = LoggedIn.open(ReferralActivity.class, new Intent().putExtra(ReferralActivity.ARG_PROBLEM_ID, "90001"));
        ListView left = referral.findViewById(R.id.referral_listview_left);
        if (!LoggedIn.until(() -> left.getCount() > 0, 3000)) {
            referral = LoggedIn.open(ReferralActivity.class, new Intent().putExtra(ReferralActivity.ARG_PROBLEM_ID, "90001"));
        }
        DialogFragment confirm = pickSecondClinic(referral);
        // The dialog shows exactly three texts in order: the clinic name, then cancel, then
        // confirm.
        assertEquals(asList("消化内科", "取消", "确定"), LoggedIn.texts(confirm.getView()));
        // On this dialog the view with id loading_tip is the cancel control, and tapping it must
        // remove the fragment.
        confirm.getView().findViewById(R.id.loading_tip).performClick();
        LoggedIn.pass(200);
        assertTrue(referral.getSupportFragmentManager().findFragmentByTag(ReferralActivity.TAG_CONFIRM_DIALOG) == null);
    }

    @Test
    public void offlineClinicDoctorIsRecommendedToThePatient() throws Exception {
        assertResolves(PKG + "appoint.OfflineClinicListMainActivity", OfflineClinicListMainActivity.class);
        OfflineClinicListMainActivity clinics = LoggedIn.open(OfflineClinicListMainActivity.class, new Intent().putExtra("problem_id", "90001"));
        // Waits for a city name and both doctor names, so the list and its header have both
        // loaded.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(clinics).containsAll(asList("北京市", "刘明", "王芳")), 5000);
        assertTrue(LoggedIn.texts(clinics).toString(), shown);
        // Sending with no doctor selected must only toast and not finish.
        clinics.findViewById(R.id.problem_clinic_list_send).performClick();
        assertEquals("请选择一名医生", ShadowToast.getTextOfLatestToast());
        // The doctor rows belong to the list fragment placed in the activity's layout container.
        ListView doctors = ((CYListFragment<?>) clinics.getSupportFragmentManager().findFragmentById(R.id.activity_offline_clinic_list_layout)).getListView();
        // The row for doctor cd2 is found through position by its model's id, so it does not
        // depend on the row order.
        doctors.performItemClick(doctors, position(doctors, "cd2"), 0);
        clinics.findViewById(R.id.problem_clinic_list_send).performClick();
        boolean finished = LoggedIn.until(clinics::isFinishing, 5000);
        assertTrue(LoggedIn.texts(clinics).toString(), finished);
        JSONObject sent = home().getJSONArray("appoints").getJSONObject(0);
        // The chosen doctor is the first and checked entry of doctor_ids in the stored appoint.
        assertEquals("cd2", sent.getJSONArray("doctor_ids").getString(0));
        assertEquals("90001", sent.getString("problem_id"));
    }

    @Test
    public void cityPickerListsCitiesAndKeepsTheChoice() throws Exception {
        ClinicLocationActivity cities = LoggedIn.open(ClinicLocationActivity.class, new Intent());
        LoggedIn.until(() -> LoggedIn.texts(cities).contains("上海市"), 5000);
        android.widget.AdapterView<?> grid = cities.findViewById(R.id.activity_clinic_location_gv);
        assertEquals(asList("北京市", "上海市"), asList(city(grid, 0), city(grid, 1)));
        // The item view is built from the adapter because the click handler may read it.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        // Finishing is checked without waiting, so the choice must be handled synchronously on the
        // click.
        assertTrue(cities.isFinishing());
        // The chosen city is kept in the preference city_select.
        assertEquals("上海市", PreferenceUtils.get(RuntimeEnvironment.getApplication(), "city_select", ""));
    }

    @Test
    public void problemIsCollectedWithClinicAndOwnTags() throws Exception {
        assertResolves(PKG + "problemex.FavorProblemActivity", FavorProblemActivity.class);
        // Extra b2 carries the problem id, here 90005.
        FavorProblemActivity favor = LoggedIn.open(FavorProblemActivity.class, new Intent().putExtra("b2", "90005"));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(favor).containsAll(asList("高血压", "糖尿病", "冠心病")), 5000);
        assertTrue(LoggedIn.texts(favor).toString(), shown);
        EditText input = favor.findViewById(R.id.favor_problem_et_custom_tag_input);
        // A tag containing || is refused with a toast and is not added.
        input.setText("a||b");
        favor.findViewById(R.id.favor_problem_btn_add).performClick();
        assertEquals("tag中不能包含||，请重新编辑", ShadowToast.getTextOfLatestToast());
        input.setText("老年患者");
        favor.findViewById(R.id.favor_problem_btn_add).performClick();
        // 高血压 is already offered as a clinic tag, so this checks that typing it as an own tag is
        // also kept.
        input.setText("高血压");
        favor.findViewById(R.id.favor_problem_btn_add).performClick();
        favor.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(favor::isFinishing, 5000);
        assertTrue(LoggedIn.texts(favor).toString(), finished);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // My's classic list now holds it, under its title.
        Activity classics = LoggedIn.open(me.garsavio.GarsavioDoctorClient.my.settings.ClassicProblemActivity.class, new Intent());
        // The classic list shows the problem title, with the added tags below it, each prefixed
        // with # and separated by a space.
        assertTrue(LoggedIn.texts(classics).toString(), LoggedIn.until(() -> LoggedIn.texts(classics).containsAll(asList("膝盖疼痛", "#老年患者 #高血压")), 5000));
    }

    @Test
    public void reportedPatientGoesOnTheBlacklist() throws Exception {
        assertResolves(PKG + "problemex.ReportUserActivity", ReportUserActivity.class);
        ReportUserActivity report = LoggedIn.open(ReportUserActivity.class, new Intent().putExtra("b2", "90001"));
        // Submitting without a reason must only toast.
        report.findViewById(R.id.submit).performClick();
        assertEquals(report.getString(R.string.pend_not_select_tip), ShadowToast.getTextOfLatestToast());
        ((RadioButton) report.findViewById(R.id.report_user_reason_ad)).setChecked(true);
        report.findViewById(R.id.submit).performClick();
        // Waits for an alert dialog whose title is the block confirmation, tolerating a moment
        // when no dialog exists yet.
        boolean asked = LoggedIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "屏蔽确认".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 5000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), asked);
        // The report is stored with its reason before the block is confirmed.
        assertEquals("发布广告", home().getJSONArray("pends").getJSONObject(0).getString("reason"));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        boolean finished = LoggedIn.until(report::isFinishing, 5000);
        assertTrue(LoggedIn.texts(report).toString(), finished);
        // Confirming the dialog adds the problem to the blacklist.
        assertEquals("90001", home().getJSONArray("blacklist").getJSONObject(0).getString("problem_id"));
    }

    @Test
    public void patientsEarlierProblemsListAndOpenTheChat() throws Exception {
        assertResolves(PKG + "userproblems.UserProblemListActivity", UserProblemListActivity.class);
        // The implicit action carries the patient id in b8 and the patient name in b9.
        Intent intent = new Intent(PKG + "userproblems.UserProblemListActivity").putExtra("b8", "u7001").putExtra("b9", "张先生");
        UserProblemListActivity history = LoggedIn.open(UserProblemListActivity.class, intent);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(history).containsAll(asList("咨询历史", "最近血压偏高，头晕", "血压控制复查")), 5000);
        assertTrue(LoggedIn.texts(history).toString(), shown);
        // A seeded problem that must not be listed for this patient.
        assertTrue(!LoggedIn.texts(history).contains("胃部隐痛两周"));
        // The list is in the activity's first fragment.
        ListView rows = ((CYListFragment<?>) history.getSupportFragmentManager().getFragments().get(0)).getListView();
        // These rows hold ProblemBase models, so position matches them by problem id.
        rows.performItemClick(rows, position(rows, "90008"), 0);
        // The chat start is read from the shadow's queue, because Robolectric records started
        // activities rather than launching them.
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith("MyProblemChatActivity"));
        assertEquals("90008", chat.getStringExtra("b2"));
        // The row opens its own problem.
        Activity c = LoggedIn.open(me.garsavio.qa.activity.MyProblemChatActivity.class, chat);
        assertTrue(LoggedIn.texts(c).toString(), LoggedIn.until(() -> LoggedIn.texts(c).contains("吃降压药一个月了，血压130/85，需要复查吗？"), 5000));
    }

    /** The list position of the row whose model has the given id. */
    /** Taps the first first-level clinic, then its second second-level one (消化内科), and returns the confirm dialog. */
    private static DialogFragment pickSecondClinic(ReferralActivity referral) throws Exception {
        // The steps match the referral test above, with pauses of 200 after each tap before the
        // next view is read.
        ListView first = referral.findViewById(R.id.referral_listview_left);
        first.performItemClick(first, 0, 0);
        LoggedIn.pass(200);
        ListView second = referral.findViewById(R.id.referral_listview_right);
        second.performItemClick(second, 1, 0);
        LoggedIn.pass(200);
        return (DialogFragment) referral.getSupportFragmentManager().findFragmentByTag(ReferralActivity.TAG_CONFIRM_DIALOG);
    }

    /**
     * Walks every adapter position. A ProblemBase row is matched by getProblemId, and any other
     * row by reading its public field named id through reflection. A row without that field, or
     * with a null item, is skipped. The match uses id.equals(value), so only a String id can
     * match; an Integer 2 never equals "2".
     */
    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            try {
                Object value = item instanceof me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemBase
                        ? ((me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemBase) item).getProblemId()
                        : item.getClass().getField("id").get(item);
                if (id.equals(value)) return i;
            } catch (ReflectiveOperationException | NullPointerException ignored) {
            }
        }
        // No matching row fails the test and names the missing id.
        throw new AssertionError("no row " + id);
    }

    private static String city(android.widget.AdapterView<?> grid, int i) {
        // The first text in the cell's view is the city name.
        return LoggedIn.texts(grid.getAdapter().getView(i, null, grid)).get(0);
    }

    /** The implicit action the callers send reaches the screen through the manifest. */
    private static void assertResolves(String action, Class<?> screen) {
        // resolveActivity with flags 0 asks the package manager for the activity that would
        // receive an intent with this action and nothing else.
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(action), 0);
        assertNotNull(action, info);
        // Compares class names, so an alias or another activity that declares the same action
        // fails the check.
        assertEquals(screen.getName(), info.activityInfo.name);
    }

    private JSONObject home() {
        return session.server.store().perDoctor("home", "d1001");
    }

    private JSONObject services() {
        return session.server.store().perDoctor("services", "d1001");
    }
}
