/*
 * Robolectric tests that drive the arbitration screens against the server held by a LoggedIn
 * session, and check both the visible text and the server's stored "qa" JSON. Each test starts
 * from a fresh session in logIn and stops its server in stop. Some tests walk from the main tab,
 * while others open an arbitration activity directly or build one with a controller so that it can
 * be recreated mid-flow. The helpers menu, all and title reach dialogs through fragment tags,
 * collect views by id, and read dialog titles for the assertions.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters.ArbitratePanelFooterPresenterFragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Arbitrating disputed problems, arbitration lists and results, arbitration points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ArbitrateJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own LoggedIn and
     * server store.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        // Stopping the server here keeps one test's server from outliving it, even when an
        // assertion failed.
        session.server.stop();
    }

    private JSONObject arbitrate() {
        // This is the arbitration part of the server's "qa" data; the tests read its "done" and
        // "queue" arrays to see what a submission changed.
        return session.server.store().data("qa").optJSONObject("arbitrate");
    }

    @Test
    public void clinicPickerStillAnswersAfterTheScreenIsRecreated() throws Exception {
        // setup() takes the picker through create, start and resume, so its lists start loading
        // without being reached from another screen.
        org.robolectric.android.controller.ActivityController<me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil.ArbitrateReferralActivity> picker =
                org.robolectric.Robolectric.buildActivity(me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil.ArbitrateReferralActivity.class, new Intent()).setup();
        // The right list must be filled before recreating, so the test covers a screen that is
        // rebuilt after its data arrived.
        assertTrue(LoggedIn.until(() -> ((ListView) picker.get().findViewById(R.id.two_level_clinic_listview_right)).getCount() > 0, 3000));
        picker.recreate(); // e.g. the doctor turns the phone
        // After recreate, picker.get() returns the new instance; the views are looked up again
        // because the old ones belong to the destroyed activity.
        Activity again = picker.get();
        ListView right = again.findViewById(R.id.two_level_clinic_listview_right);
        assertTrue(LoggedIn.until(() -> right.getCount() > 0, 3000));
        // Picking a row in the rebuilt screen must still finish it with RESULT_OK.
        right.performItemClick(right, 0, 0);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(again).getResultCode());
    }

    @Test
    public void arbitrateProblemsOneAfterAnother() throws Exception {
        // Reaches the arbitration home through the service tab, as a user would, rather than
        // opening it directly.
        LoggedIn.tab(main, R.id.main_tab_service);
        main.findViewById(R.id.services_layout_arbitration).performClick();
        Activity home = LoggedIn.next(main);
        home.findViewById(R.id.start_arbitration).performClick();
        ProblemArbitrateActivity a = (ProblemArbitrateActivity) LoggedIn.next(home);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("血压正常就可以停药了")
                && LoggedIn.texts(a).contains("回答是否正确"), 5000));

        // Submitting with an item not judged is refused.
        a.findViewById(R.id.submit).performClick();
        // Nothing is judged yet, so submit must raise a dialog with this title. Dismissing it
        // keeps getLatestAlertDialog free for the confirm dialog later on.
        assertEquals(a.getString(R.string.arbitrate_must_select_every_item), title(ShadowAlertDialog.getLatestAlertDialog()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ((RadioButton) all(a.getWindow().getDecorView(), R.id.negative).get(0)).setChecked(true);
        ((RadioButton) all(a.getWindow().getDecorView(), R.id.positive).get(1)).setChecked(true);
        ((EditText) a.findViewById(R.id.arbitrate_comment_content)).setText("停药需要医生评估，血压正常不代表可以停药");
        // By now the first item is marked negative and the second positive, taken in the order
        // that all() returns, and a comment is filled in. After submit, the next problem's text
        // must appear.
        a.findViewById(R.id.submit).performClick();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("血糖稳定时可少量吃低糖水果"), 5000));
        // The test expects the second entry of "done" to be the problem just judged, 90015.
        JSONObject done = arbitrate().getJSONArray("done").getJSONObject(1);
        assertEquals("90015", done.getString("problem_id"));
        // The list shows the comment as 补充意见; the points count the two arbitrations committed.
        Activity mine = LoggedIn.open(ArbitrationQuestionListActivity.class, new Intent().putExtra("type", ArbitrationQuestionListFragment.TYPE_MY_ARBITRATES));
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(mine).toString().contains("停药需要医生评估，血压正常不代表可以停药"), 5000));
        Activity score = LoggedIn.open(ArbitrationScoreActivity.class, new Intent());
        // The texts go in as the failure message, so a miss shows what the score screen did show.
        assertTrue(LoggedIn.texts(score).toString(), LoggedIn.until(() -> LoggedIn.texts(score).containsAll(java.util.Arrays.asList("6", "2")), 5000));

        // The menu's "needs another clinic": pick one, confirm, and the problem leaves the queue.
        menu(a).findViewById(R.id.need_change_clinic).performClick();
        Activity picker = LoggedIn.next(a);
        ListView left = picker.findViewById(R.id.two_level_clinic_listview_left);
        assertTrue(LoggedIn.until(() -> left.getCount() > 0, 5000));
        // The right list only fills once a left row is chosen; the pause gives it time before the
        // second right row (position 1) is picked.
        left.performItemClick(left.getChildAt(0), 0, 0);
        LoggedIn.pass(300);
        ListView right = picker.findViewById(R.id.two_level_clinic_listview_right);
        right.performItemClick(right.getChildAt(1), 1, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not hand the picker's result back on its own, so the test passes the
        // result intent into the activity for the request it started. Only then does the confirm
        // dialog appear.
        org.robolectric.Shadows.shadowOf(a).receiveResult(org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedIn.until(() -> arbitrate().optJSONArray("queue").length() == 0
                && LoggedIn.texts(a).contains(a.getString(R.string.arbitrate_no_more_problem)), 5000));
        // The clinic picked from the right list ends up on problem 90016 as clinic_no "101".
        assertEquals("101", problem("90016").getString("clinic_no"));
    }

    @Test
    public void cannotJudgeMovesToTheNextProblem() throws Exception {
        ProblemArbitrateActivity a = LoggedIn.open(ProblemArbitrateActivity.class, new Intent());
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("血压正常就可以停药了"), 5000));
        menu(a).findViewById(R.id.i_cannot_arbitrate).performClick();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("血糖稳定时可少量吃低糖水果"), 5000));
        // Declining one problem moves to the next one while leaving one entry in the queue.
        assertEquals(1, arbitrate().getJSONArray("queue").length());
    }

    private JSONObject problem(String id) {
        return session.server.store().data("qa").optJSONObject("problems").optJSONObject(id);
    }

    /** Opens the footer's "cannot arbitrate" menu and returns its dialog. */
    private static android.app.Dialog menu(ProblemArbitrateActivity a) throws Exception {
        // The click opens the footer's menu; the pause lets the dialog fragment be added before it
        // is looked up. If either tag is missing, the chain of lookups throws and the test fails.
        a.findViewById(R.id.cannot_arbitrate).performClick();
        LoggedIn.pass(300);
        DialogFragment menu = (DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(ArbitratePanelFooterPresenterFragment.TAG).getChildFragmentManager().findFragmentByTag("dialog_menu");
        return menu.getDialog();
    }

    @Test
    public void arbitrationListsResultsAndPoints() throws Exception {
        Activity list = LoggedIn.open(ArbitrationQuestionListActivity.class,
                new Intent().putExtra("type", ArbitrationQuestionListFragment.TYPE_MY_QUESTION));
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(list).toString().contains("胃部隐痛两周"), 5000));
        ListView rows = list.findViewById(R.id.cy_list_view);
        int row = 0;
        while (!(rows.getItemAtPosition(row) instanceof ArbitrateProblemListData.ProblemItem)) row++;
        rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, 0);
        Activity result = LoggedIn.next(list);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(result).contains("应先询问病史再给建议")
                && LoggedIn.texts(result).contains("建议先做胃镜检查，少吃辛辣"), 5000));
        // Appeal: the dialog's confirm copies the contact account to the clipboard.
        result.findViewById(R.id.appeal).performClick();
        LoggedIn.pass(300);
        // The appeal dialog is a child of the panel presenter fragment, not of the activity's own
        // fragment manager.
        DialogFragment appeal = (DialogFragment) ((android.support.v4.app.FragmentActivity) result).getSupportFragmentManager()
                .findFragmentByTag(me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters.ArbitratePanelPresenterFragment.TAG)
                .getChildFragmentManager().findFragmentByTag("appeal_dialog");
        // The views without an id are collected, and the one whose text matches the confirm string
        // is pressed.
        all(appeal.getDialog().getWindow().getDecorView(), View.NO_ID).stream()
                .filter(v -> v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString()
                        .equals(result.getString(R.string.arbitrate_appeal_dialog_confirm))).findFirst().get().performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) result.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertTrue(clip.hasPrimaryClip());
    }

    @Test
    public void appealConfirmStillCopiesAfterTheScreenTurns() throws Exception {
        // The problem id goes in under "b2", and the appeal button is switched on by the extra.
        ActivityController<ProblemArbitrateViewActivity> c = Robolectric.buildActivity(
                ProblemArbitrateViewActivity.class, new Intent().putExtra("b2", "90002").putExtra("KEY_SHOULD_SHOW_APPEAL_BUTTON", true)).setup();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c.get()).contains("应先询问病史再给建议"), 5000));
        c.get().findViewById(R.id.appeal).performClick();
        LoggedIn.pass(300);
        // The screen is recreated while the appeal dialog is showing. The lookup goes through the
        // new instance's panel presenter, so the dialog fragment must come back there.
        c.recreate();
        LoggedIn.pass(300);
        DialogFragment appeal = (DialogFragment) c.get().getPanelPresenter().getChildFragmentManager().findFragmentByTag("appeal_dialog");
        View dialog = appeal.getDialog().getWindow().getDecorView();
        String confirm = c.get().getString(R.string.arbitrate_appeal_dialog_confirm);
        // Exact list equality: the title, content, cancel and confirm texts in this order and
        // nothing else.
        assertEquals(asList(c.get().getString(R.string.arbitrate_appeal_dialog_title), c.get().getString(R.string.arbitrate_appeal_dialog_content),
                c.get().getString(R.string.cancel), confirm), LoggedIn.texts(dialog));
        Ui.press(dialog, confirm);
        // This only checks that a clip exists, not what it holds.
        assertTrue(((android.content.ClipboardManager) c.get().getSystemService(Activity.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    /**
     * A depth-first walk that adds each parent before its children, in child order. Index 0 and 1
     * of the result therefore follow the layout order of the matching views.
     */
    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    private static String title(android.app.Dialog d) {
        // String.valueOf turns a missing title into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(org.robolectric.Shadows.shadowOf((AlertDialog) d).getTitle());
    }
}
