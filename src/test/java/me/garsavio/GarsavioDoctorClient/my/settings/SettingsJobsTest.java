/*
 * Walks the My settings screens and the tools reached from them under Robolectric, against the
 * local server a LoggedIn session starts before each test and stops after it. Most tests enter
 * through settings(), which taps the My tab and its action bar image and takes the started
 * MySettingEntryActivity. Each test acts on the views and dialogs, then checks toasts and the
 * server store sections for doctor d1001. Two tests first give the doctor a new session in the
 * store and check that the app asks for a new login. The last test sends a template from the list
 * back into the chat's input through a result.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.support.account.UserSession;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My ▸ settings: toggles and contact text, password, classic problems, feedback, templates, rules, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsJobsTest {
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    private JSONObject my() {
        return session.server.store().perDoctor("my", "d1001");
    }

    private MySettingEntryActivity settings() throws Exception {
        LoggedIn.tab(main, R.id.main_tab_my);
        main.findViewById(R.id.actionbar_iv_right_image).performClick();
        // LoggedIn.next takes the activity that main started; the cast fails if the tap opened any
        // other screen.
        MySettingEntryActivity s = (MySettingEntryActivity) LoggedIn.next(main);
        // A pause of 1500 before the settings screen is used.
        LoggedIn.pass(1500);
        return s;
    }

    @Test
    public void togglesFollowTheServerAndAChangeIsKept() throws Exception {
        MySettingEntryActivity s = settings();
        ToggleButton sms = s.findViewById(R.id.my_clinic_togglebutton_send_message);
        // The seeded base setting has SMS off and paid push on.
        assertFalse("base_setting: SMS off", sms.isChecked());
        assertTrue(((ToggleButton) s.findViewById(R.id.my_clinic_togglebutton_paid_push)).isChecked());
        sms.performClick();
        LoggedIn.pass(1500);
        // A later read shows the change.
        MySettingEntryActivity again = LoggedIn.open(MySettingEntryActivity.class, new Intent(main, MySettingEntryActivity.class));
        ToggleButton smsAgain = again.findViewById(R.id.my_clinic_togglebutton_send_message);
        assertTrue(LoggedIn.until(smsAgain::isChecked, 5000));
        // The match is on the serialized text, so only an object with the single key m set to "1",
        // written without spaces, matches.
        assertTrue(session.server.store().perDoctor("home", "d1001").getJSONArray("settings").toString().contains("{\"m\":\"1\"}"));

        again.findViewById(R.id.my_clinic_textview_contact).performClick();
        // The contact dialog is a MakeSureDialog, found by its class name used as the fragment
        // tag.
        String tag = me.garsavio.support.widget.MakeSureDialog.class.getName();
        boolean asked = LoggedIn.until(() -> again.getSupportFragmentManager().findFragmentByTag(tag) != null, 5000);
        assertTrue(LoggedIn.texts(again).toString(), asked);
        android.support.v4.app.DialogFragment contact = (android.support.v4.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag(tag);
        // The text must contain the phone and hours line exactly, including its trailing newline.
        assertTrue(LoggedIn.texts(contact.getView()).toString(), LoggedIn.texts(contact.getView()).contains("客服电话：400-555-0100\n工作时间：周一至周五 9:00-18:00\n"));
    }

    @Test
    public void changePasswordChecksTheOldOneThenLogsInWithTheNewOne() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_modify_psw).performClick();
        ChangePasswordActivity c = (ChangePasswordActivity) LoggedIn.next(s);
        ((EditText) c.findViewById(R.id.changepsw_edittext_old_psw)).setText("wrong");
        c.getCYClinicActionBar().getRightText().performClick();
        assertEquals(c.getString(R.string.old_password_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) c.findViewById(R.id.changepsw_edittext_old_psw)).setText("doctor123");
        ((EditText) c.findViewById(R.id.changepsw_edittext_new_psw)).setText("newpass88");
        ((EditText) c.findViewById(R.id.changepsw_edittext_confirm_psw)).setText("newpass88");
        c.getCYClinicActionBar().getRightText().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the store's doctor record, looked up by phone, to hold the new password; the
        // assertion below repeats the check so a timeout fails the test.
        LoggedIn.until(() -> "newpass88".equals(session.server.store().doctorByPhone("13800000001").optString("password")), 5000);
        assertEquals("newpass88", session.server.store().doctorByPhone("13800000001").optString("password"));
        assertEquals(c.getString(R.string.modify_succ_hint), ShadowToast.getTextOfLatestToast());
        // The local session user must carry the new password too.
        assertEquals("newpass88", UserSession.getUser(c).getPassword());
        // The session object outlives this test: later tests log in with the seeded password.
        UserSession.getUser(c).setPassword("doctor123");
        UserSession.getUser(c).updatePassword();
    }

    @Test
    public void classicProblemsAreListed() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_classic).performClick();
        Activity list = LoggedIn.next(s);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(list).toString(), LoggedIn.texts(list).containsAll(asList("最近血压偏高，头晕", "胃部隐痛两周")));
    }

    @Test
    public void feedbackNeedsTextAndIsStored() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_feedback).performClick();
        SuggestionActivity f = (SuggestionActivity) LoggedIn.next(s);
        // An empty feedback is refused with a toast.
        f.getCYClinicActionBar().getRightText().performClick();
        assertEquals(f.getString(R.string.suggest_text_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.feedback_textview)).setText("希望增加夜间提醒");
        f.getCYClinicActionBar().getRightText().performClick();
        // has() is checked before optJSONArray, which returns null while the key is missing.
        boolean stored = LoggedIn.until(() -> my().has("feedbacks") && my().optJSONArray("feedbacks").length() > 0, 5000);
        assertTrue(String.valueOf(my().optJSONArray("feedbacks")), stored);
        assertEquals("希望增加夜间提醒", my().getJSONArray("feedbacks").getJSONObject(0).getString("content"));
    }

    @Test
    public void feedbackThatCannotBeSentKeepsTheScreenAndText() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_feedback).performClick();
        SuggestionActivity f = (SuggestionActivity) LoggedIn.next(s);
        ((EditText) f.findViewById(R.id.feedback_textview)).setText("希望增加夜间提醒");
        session.server.stop(); // the network is gone when the doctor sends it
        f.getCYClinicActionBar().getRightText().performClick();
        // The screen must still be open after 3000, so this test waits the full time.
        assertFalse(LoggedIn.until(f::isFinishing, 3000));
        assertEquals("希望增加夜间提醒", ((EditText) f.findViewById(R.id.feedback_textview)).getText().toString());
    }

    @Test
    public void templatesAreListedAndANewOneIsAdded() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_template).performClick();
        Activity list = LoggedIn.next(s);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(list).toString(), LoggedIn.texts(list).contains("建议尽快到医院面诊，完善相关检查。"));

        ((ProblemTemplateActivity) list).getCYClinicActionBar().getRightText().performClick();
        ProblemTemplateEditActivity edit = (ProblemTemplateEditActivity) LoggedIn.next(list);
        // An empty template is refused with an alert whose title is the hint, not with a toast.
        edit.getCYClinicActionBar().getRightText().performClick();
        assertEquals(edit.getString(R.string.template_content_hint), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((EditText) edit.findViewById(R.id.template_content)).setText("请按时复查血压。");
        edit.getCYClinicActionBar().getRightText().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seeded templates plus the new one make 3, and the new one is stored last, at index
        // 2.
        boolean stored = LoggedIn.until(() -> my().optJSONArray("templates").length() == 3, 5000);
        assertTrue(String.valueOf(my().optJSONArray("templates")), stored);
        assertEquals("请按时复查血压。", my().getJSONArray("templates").getJSONObject(2).getString("template"));
    }

    @Test
    public void anEditOfATemplateDeletedMeanwhileIsNotReportedAsSaved() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_template).performClick();
        LoggedIn.next(s);
        LoggedIn.pass(2000);
        // Removes the first seeded template straight from the store while the app still shows it.
        my().getJSONArray("templates").remove(0); // deleted on another device
        // Extra b6 carries the text of the template being edited, here the one just removed.
        ProblemTemplateEditActivity edit = LoggedIn.open(ProblemTemplateEditActivity.class,
                new Intent().putExtra("b6", "您好，请补充一下发病时间和用药情况。"));
        ((EditText) edit.findViewById(R.id.template_content)).setText("请补充发病时间。");
        edit.getCYClinicActionBar().getRightText().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for any toast starting with 修改 so that both outcomes show up, then requires the
        // failure text.
        LoggedIn.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("修改"), 5000);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clinicRulesShowTheServiceRules() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_clinic_rules).performClick();
        Activity rules = LoggedIn.next(s);
        LoggedIn.pass(2000);
        // More than three texts means the rules loaded and not just the title bar.
        assertTrue(LoggedIn.texts(rules).toString(), LoggedIn.texts(rules).size() > 3);
        assertFalse(LoggedIn.texts(rules).toString(), LoggedIn.texts(rules).contains("重试")); // shown only when loading fails
    }

    @Test
    public void logoutOpensLoginAndForgetsTheDoctor() throws Exception {
        MySettingEntryActivity s = settings();
        s.findViewById(R.id.my_clinic_textview_logout).performClick();
        // Logout starts the login screen at once, so no wait comes before these checks.
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.getUser(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertTrue(s.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceEndsThisSessionAndTheAppAsksToLogInAgain() throws Exception {
        // The account logs in on another device: the server starts a new session and ends this one.
        session.server.store().newSession("d1001");
        // The app's next request is answered 302; the network layer opens the login screen.
        MySettingEntryActivity s = LoggedIn.open(MySettingEntryActivity.class, new Intent(main, MySettingEntryActivity.class));
        // The toast asking to log in again marks that the 302 was handled.
        LoggedIn.until(() -> "您的账户存在安全隐患，需要重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("您的账户存在安全隐患，需要重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(s).getNextStartedActivity();
        // Login is reached through this implicit action, which must resolve to LoginActivity in
        // the manifest.
        assertEquals("me.garsavio.force.login", login.getAction());
        assertEquals(LoginActivity.class.getName(), s.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void aRequestAnsweredAfterTheSessionEndedStillFinishesAndItsLoadingDialogCloses() throws Exception {
        // Same setup as the test above; this one checks the request's loading dialog.
        session.server.store().newSession("d1001");
        MySettingEntryActivity s = LoggedIn.open(MySettingEntryActivity.class, new Intent(main, MySettingEntryActivity.class));
        LoggedIn.until(() -> "您的账户存在安全隐患，需要重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The request ends as a failure, so its loading dialog goes (it stays when the request thread hangs).
        assertTrue(LoggedIn.until(() -> s.getSupportFragmentManager().findFragmentByTag("web_loading") == null, 5000));
    }

    @Test
    public void aTemplateIsPickedFromTheChatInputBarAndFillsTheInput() throws Exception {
        // Opens the chat for problem 90002 with extra ba set to 0.
        me.garsavio.qa.activity.MyProblemChatActivity chat = LoggedIn.open(me.garsavio.qa.activity.MyProblemChatActivity.class,
                new Intent().putExtra("b2", "90002").putExtra("ba", 0));
        LoggedIn.pass(2000);
        chat.findViewById(R.id.problem_chat_input_bar_iv_more).performClick();
        LoggedIn.pass(300);
        // The grid sits at some depth inside more_layout, so it is found by search.
        android.widget.GridView menu = grid(chat.findViewById(R.id.more_layout));
        // The third cell, index 2, must be the template entry.
        assertTrue(LoggedIn.texts(menu.getChildAt(2)).contains("模板"));
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        // The chat starts the template list for a result, and the shadow keeps that intent.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The list opens with a copy of that intent, so it sees the same extras and action.
        ProblemTemplateActivity list = LoggedIn.open(ProblemTemplateActivity.class, new Intent(pick));
        LoggedIn.pass(2000);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        int row = 0;
        while (!LoggedIn.texts(rows.getChildAt(row)).contains("建议尽快到医院面诊，完善相关检查。")) row++;
        rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
        // Picking a row must finish the list at once.
        assertTrue(list.isFinishing());
        // The two screens were opened apart, so the result code and intent are delivered by hand,
        // as onActivityResult would receive them.
        shadowOf(chat).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("建议尽快到医院面诊，完善相关检查。", ((EditText) chat.findViewById(R.id.problem_chat_input_bar_edit)).getText().toString());
    }

    /**
     * Returns v itself if it is a GridView, and otherwise searches its children depth first,
     * returning the first grid found. A view that is not a ViewGroup ends the loop at once, and
     * null comes back when no grid exists below v.
     */
    private static android.widget.GridView grid(android.view.View v) {
        if (v instanceof android.widget.GridView) return (android.widget.GridView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.GridView g = grid(((android.view.ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }
}
