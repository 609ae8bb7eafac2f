/*
 * Drives the problem chat screen under Robolectric, with a server started by the LoggedIn session,
 * and checks both the screen and the server's stored JSON after each doctor action. The actions
 * covered are answering with text, image and audio, taking or returning a problem, suggesting
 * recheck days, giving a coupon, opening linked pages, handing to a drug assistant, writing
 * summaries, accepting or rejecting hospital-guide orders, and refused answers or takes. The
 * helpers chat, more, confirm and guideRecord wrap the shared navigation. problem reads one
 * problem's object straight from the store, so assertions see what the app sent, and tests can
 * also edit it to change what the server answers.
 */
package me.garsavio.qa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.qa.R;
import me.garsavio.GarsavioDoctorClient.patient.ehr.ConsultSumupActivity;
import me.garsavio.support.base.CommonWebViewActivity40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The problem chat screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ProblemChatJobsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own session; logIn must
     * run before any helper touches session.server.
     */
    private final LoggedIn session = new LoggedIn();
    /**
     * Holds the activity that start returns; only the hospital-guide test uses it, to switch tabs.
     */
    private android.app.Activity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        // Stops the server that this test's session started, so the next test's new session
        // doesn't find it still running.
        session.server.stop();
    }

    /**
     * Opens the chat with the problem id under extra "b2" and from under "ba". It fails the test
     * if until reports that mProblemDetail never became non-null, then lets 300 more pass so that
     * later clicks find the views built from the detail.
     */
    private MyProblemChatActivity chat(String id, int from) throws Exception {
        Intent intent = new Intent().putExtra("b2", id).putExtra("ba", from);
        MyProblemChatActivity a = LoggedIn.open(MyProblemChatActivity.class, intent);
        assertTrue(LoggedIn.until(() -> a.mProblemDetail != null, 5000));
        LoggedIn.pass(300);
        return a;
    }

    /**
     * Returns the live object held in the store's "qa" data under problems, not a copy, so a put
     * on it changes what the server answers next; optJSONObject gives null for an id that isn't
     * there.
     */
    private JSONObject problem(String id) {
        return session.server.store().data("qa").optJSONObject("problems").optJSONObject(id);
    }

    @Test
    public void answerWithTextAfterShortTextHint() throws Exception {
        MyProblemChatActivity a = chat("90001", 0);
        // The texts collected from the screen are the failure message, so a missing question shows
        // what was on screen instead.
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).contains("最近血压偏高，头晕，需要换药吗？"));
        // Starting the answer is what brings up the input bar used below.
        a.findViewById(R.id.problem_btn_start_answer).performClick();
        LoggedIn.pass(300);
        EditText edit = a.findViewById(R.id.problem_chat_input_bar_edit);
        edit.setText("多喝水");
        a.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        LoggedIn.pass(300);
        // The store is read before the longer answer is sent, so this count reflects only what the
        // short text "多喝水" left behind.
        assertEquals(1, problem("90001").getJSONArray("content").length());
        edit.setText("建议低盐饮食，按时服药，一周后复测血压");
        a.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // Waits for both the text and mHasAnswer, since the text can be on screen before the
        // activity records that an answer exists.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("建议低盐饮食，按时服药，一周后复测血压") && a.mHasAnswer, 5000));
        assertEquals("s", problem("90001").getString("status"));
        a.getCYClinicActionBar().getRightImage().performClick(); // 其他: favour, history, report
        // Robolectric keeps the latest popup window at the application level, so this finds the
        // menu that the right image just opened.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(LoggedIn.texts(pop).toString(), LoggedIn.texts(pop).containsAll(java.util.Arrays.asList("收藏", "历史", "举报")));
    }

    @Test
    public void touchingTheChatBeforeAnsweringThenAnswering() throws Exception {
        MyProblemChatActivity a = chat("90001", 0);
        // The input bar is not shown until the answer starts; a tap on the chat reaches it anyway.
        a.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.findViewById(R.id.problem_btn_start_answer).performClick();
        LoggedIn.pass(300);
        // The edit field is looked up only after the start-answer click, which is when the comment
        // above says the input bar appears.
        assertNotNull(a.findViewById(R.id.problem_chat_input_bar_edit));
    }

    /** Opens the input bar's "more" panel and clicks the item labelled label. */
    private void more(MyProblemChatActivity a, String label) throws Exception {
        // The label must sit somewhere inside a GridView cell: the loop climbs parents from the
        // found text to the view whose parent is the grid, because performItemClick needs the
        // grid's direct child and its position, not the inner TextView.
        a.findViewById(R.id.problem_chat_input_bar_iv_more).performClick();
        LoggedIn.pass(300);
        View item = find(a.findViewById(R.id.more_layout), label);
        assertNotNull(label, item);
        View cell = item;
        while (!(cell.getParent() instanceof GridView)) cell = (View) cell.getParent();
        GridView grid = (GridView) cell.getParent();
        // indexOfChild counts visible children, so this position equals the adapter position only
        // while the grid shows its first item at the top.
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        LoggedIn.pass(300);
    }

    /**
     * Depth-first search in pre-order that returns the first TextView, or subclass such as a
     * Button, whose whole text equals text; a partial match never counts, and null means no view
     * in the tree matched.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void confirm() throws Exception {
        // Clicks the positive button of the most recently shown AlertDialog, so a step that pops
        // up a confirmation must come right before it.
        AlertDialog d = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedIn.pass(300);
    }

    @Test
    public void answerWithImageAndAudio() throws Exception {
        MyProblemChatActivity a = chat("90002", 0);
        // The event carries a file path, so the PNG is copied from the repository path, which is
        // resolved against the working directory, into a temp file the app can read.
        File picture = File.createTempFile("ask", ".png");
        Files.copy(Paths.get("stubs/server/data/media/banner_1.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // What the input bar posts once a photo is confirmed / the recorder once a take is done.
        a.mEventBus.post(new ChatEvents.FinishImageInputEvent(picture.getPath()));
        // The answer is stored, then the chat reloads (which drops posts still sending).
        assertTrue(LoggedIn.until(() -> problem("90002").optJSONArray("content").length() == 4
                && a.mAdapter.getRunningPosts().isEmpty(), 5000));
        // The audio button opens the recorder (on Robolectric's MediaRecorder), which can be cancelled.
        a.findViewById(R.id.problem_chat_input_bar_iv_audio).performClick();
        // Gives the click time to add the recorder fragment before it is looked up by its
        // class-name tag.
        LoggedIn.pass(300);
        android.support.v4.app.DialogFragment recorder = (android.support.v4.app.DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(me.garsavio.chatcommon.audio.AudioRecordDialog.class.getName());
        assertTrue(recorder.isAdded());
        // Cancel is clicked only once it is enabled; clicking it earlier would not dismiss the
        // recorder.
        assertTrue(LoggedIn.until(() -> recorder.getDialog().findViewById(me.garsavio.chatcommon.R.id.cancel_record).isEnabled(), 5000));
        recorder.getDialog().findViewById(me.garsavio.chatcommon.R.id.cancel_record).performClick();
        LoggedIn.pass(300);
        // The cancelled recorder is gone, so the voice note below comes only from the posted
        // RecordFinishEvent, passed the path and 5.
        assertFalse(recorder.isAdded());
        File voice = File.createTempFile("voice", ".amr");
        // Writes a short AMR header so the posted file is not empty.
        Files.write(voice.toPath(), "#!AMR\n".getBytes());
        a.mEventBus.post(new ChatEvents.RecordFinishEvent(voice.getPath(), 5));
        // The image answer brought content to 4 and the audio answer brings it to 5, which is why
        // indexes 3 and 4 are read below.
        assertTrue(LoggedIn.until(() -> problem("90002").optJSONArray("content").length() == 5, 5000));
        // Both files were uploaded to the stand-in and answered with their stored URLs.
        JSONObject image = problem("90002").getJSONArray("content").getJSONObject(3).getJSONArray("items").getJSONObject(0);
        JSONObject audio = problem("90002").getJSONArray("content").getJSONObject(4).getJSONArray("items").getJSONObject(0);
        assertEquals("image", image.getString("type"));
        // A .png was sent but a .jpg name is expected, and later an .amr is sent but a .3gp name
        // is expected, so these check the stored URL's name, not the uploaded file's.
        assertTrue(image.getString("file"), image.getString("file").endsWith(".jpg"));
        assertEquals("audio", audio.getString("type"));
        assertTrue(audio.getString("file"), audio.getString("file").endsWith(".3gp"));
    }

    @Test
    public void takeProblemFromPoolThenGiveBack() throws Exception {
        // Problem 90004 is not yet this doctor's; the take button pops up a confirmation that
        // confirm then accepts.
        MyProblemChatActivity a = chat("90004", 0);
        a.findViewById(R.id.problem_bottom_bar_btn_take).performClick();
        confirm();
        // Waits for both flags, because mIsMine alone can change before mProblemStatus reaches 1.
        assertTrue(LoggedIn.until(() -> a.mProblemDetail.mIsMine && a.mProblemDetail.mProblemStatus == 1, 5000));
        // d1001 is the logged-in doctor, the same id that the special-service URL carries below.
        assertEquals("d1001", problem("90004").getString("doc_id"));

        // A second chat opens in the same test, on 90005, which already has this doctor's id.
        MyProblemChatActivity b = chat("90005", 0);
        b.findViewById(R.id.problem_referral_btn_retreat).performClick();
        confirm();
        // Giving the problem back finishes the activity, and the store then holds an empty doc_id
        // and status "n".
        assertTrue(LoggedIn.until(b::isFinishing, 5000));
        assertEquals("", problem("90005").getString("doc_id"));
        assertEquals("n", problem("90005").getString("status"));
    }

    @Test
    public void suggestRecheckDate() throws Exception {
        android.view.View dlg = recheckDialog(chat("90002", 0));
        me.garsavio.support.widget.nmberpicker.NumberPicker picker = dlg.findViewById(R.id.recheckup_time_number_picker);
        // An empty picker makes the OK click toast and leave the dialog open, so the same views
        // are used again for the valid value.
        picker.getEditText().setText("");
        dlg.findViewById(R.id.recheckup_time_tv_ok).performClick();
        assertEquals("请输入复诊天数", ShadowToast.getTextOfLatestToast());
        picker.getEditText().setText("12");
        dlg.findViewById(R.id.recheckup_time_tv_ok).performClick();
        // The server keeps the days before the answer's toast shows, so the wait covers both.
        assertTrue(LoggedIn.until(() -> problem("90002").optInt("recheckup_interval") == 12
                && "复诊建议已经发送给患者".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("复诊建议已经发送给患者", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recheckDaysPastedWithTheirUnitAreSent() throws Exception {
        android.view.View dlg = recheckDialog(chat("90002", 0));
        me.garsavio.support.widget.nmberpicker.NumberPicker picker = dlg.findViewById(R.id.recheckup_time_number_picker);
        // The picker's filter keeps only the digits of what is pasted.
        picker.getEditText().setText("7天");
        dlg.findViewById(R.id.recheckup_time_tv_ok).performClick();
        // "7天" reaching the server as 7 shows that the unit was dropped before sending.
        assertTrue(LoggedIn.until(() -> problem("90002").optInt("recheckup_interval") == 7, 5000));
    }

    /** The suggest-recheck dialog's view, opened from the chat's more menu. */
    private android.view.View recheckDialog(MyProblemChatActivity a) throws Exception {
        // Depends on more() having shown the dialog; the fragment is found by its class name, and
        // getView gives its content views.
        more(a, "建议复诊");
        return a.getSupportFragmentManager().findFragmentByTag(me.garsavio.qa.fragment.RecheckupTimeDialogFragment.class.getName()).getView();
    }

    @Test
    public void giveCoupon() throws Exception {
        MyProblemChatActivity a = chat("90002", 0);
        more(a, "发优惠券");
        AlertDialog d = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second item in the coupon list; the chat text expected below names that item's
        // coupon.
        shadowOf(d).clickOnItem(1);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("您向患者发放了1张电话问诊10元优惠券"), 5000));
        // The coupon is stored as one entry in the problem's coupons array.
        assertEquals(1, problem("90002").getJSONArray("coupons").length());
    }

    @Test
    public void specialServiceAndProposalOpenTheirPages() throws Exception {
        MyProblemChatActivity a = chat("90002", 0);
        more(a, "特色服务");
        // getNextStartedActivity consumes the recorded intent, so each more() call is followed by
        // reading only its own intent.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity40.class.getName(), web.getComponent().getClassName());
        // The URL carries the problem id and the doctor id, but no host.
        assertEquals("/api/v8/click_special_service/?problem_id=90002&doctor_id=d1001", web.getStringExtra("url"));
        more(a, "方案建议");
        Intent advice = shadowOf(a).getNextStartedActivity();
        assertEquals(SolutionWebViewActivity.class.getName(), advice.getComponent().getClassName());
        // Starting the activity from the captured intent checks that it opens with what the chat
        // passed.
        LoggedIn.open(SolutionWebViewActivity.class, advice);
        // A doctor of the offline clinics may book the patient an appointment there.
        more(a, "门诊预约");
        // This page is started by action string, not by class, so only the end of the action is
        // compared.
        assertTrue(shadowOf(a).getNextStartedActivity().getAction().endsWith("OfflineClinicListMainActivity"));
    }

    @Test
    public void handToDrugAssistant() throws Exception {
        MyProblemChatActivity a = chat("90002", 0);
        more(a, "转给助手");
        // The assistant dialog is a fragment tagged "DrugAssistantDialog"; its confirm button is
        // found by the R.string.ok label.
        View dialog = a.getSupportFragmentManager().findFragmentByTag("DrugAssistantDialog").getView();
        find(dialog, a.getString(R.string.ok)).performClick();
        assertTrue(LoggedIn.until(() -> a.getString(R.string.general_submit_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Each hand-off adds an entry to the top-level assistant_sends list in the qa data, not to
        // the problem.
        assertEquals(1, session.server.store().data("qa").optJSONArray("assistant_sends").length());
    }

    @Test
    public void writeSummaryOnTheWebPage() throws Exception {
        MyProblemChatActivity a = chat("90002", 0);
        a.findViewById(R.id.problem_summary_tv_goto_summary).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("/clinic/interrogation/90002/summary/", web.getStringExtra("url"));
        // Besides url, the intent carries the "c5_url" extra, compared as it stands.
        assertEquals("/n_sub_site/doctor/doctor_summary", web.getStringExtra("c5_url"));
        // Opening the captured intent checks that the web activity starts with these extras.
        LoggedIn.open(CommonWebViewActivity40.class, web);
    }

    @Test
    public void acceptOrDeclineHospitalGuide() throws Exception {
        // From the Services tab (the guide switched on) to its records; 吴女士's pending order accepted there is
        // confirmed when reopened, offers the input bar, and keeps what is written in it.
        session.server.store().perDoctor("services", "d1001").getJSONObject("info").getJSONObject("hospital_guide").put("is_open", true);
        // Runs after is_open is set in the store, so the Services tab is opened with the guide
        // switched on.
        LoggedIn.tab(main, me.garsavio.GarsavioDoctorClient.R.id.main_tab_service);
        main.findViewById(me.garsavio.GarsavioDoctorClient.R.id.services_hospital_container).performClick();
        android.app.Activity list = LoggedIn.next(main);
        // guideRecord starts a new chat from the same list each call; a, b and c are three
        // separate openings of problem 90006.
        MyProblemChatActivity a = guideRecord(list);
        a.findViewById(R.id.hospital_accept).performClick();
        // After accepting, mProblemStatus becomes 3, the stored status becomes "s", and the accept
        // button is hidden.
        assertTrue(LoggedIn.until(() -> a.mProblemDetail.mProblemStatus == 3, 5000));
        assertEquals("s", problem("90006").getString("status"));
        assertEquals(View.GONE, a.findViewById(R.id.hospital_accept).getVisibility());
        // Reopening shows that the hidden accept button follows the stored state, not only the
        // first activity's views.
        MyProblemChatActivity b = guideRecord(list);
        assertEquals(View.GONE, b.findViewById(R.id.hospital_accept).getVisibility());
        // Waits until the input bar is actually shown, not merely inflated.
        assertTrue(LoggedIn.until(() -> b.findViewById(R.id.problem_chat_input_bar_edit) != null && b.findViewById(R.id.problem_chat_input_bar_edit).isShown(), 5000));
        ((EditText) b.findViewById(R.id.problem_chat_input_bar_edit)).setText("明早八点协和医院门诊楼见");
        b.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // Waits for two content entries and no post still sending, so the third opening reads the
        // finished answer.
        assertTrue(LoggedIn.until(() -> problem("90006").optJSONArray("content").length() == 2 && b.mAdapter.getRunningPosts().isEmpty(), 5000));
        MyProblemChatActivity c = guideRecord(list);
        assertTrue(LoggedIn.texts(c).toString(), LoggedIn.until(() -> LoggedIn.texts(c).contains("明早八点协和医院门诊楼见"), 5000));
        // The reject is done from the third opening and needs confirming; afterwards the status is
        // "c" and can_refund is false.
        c.findViewById(R.id.hospital_reject).performClick();
        confirm();
        assertTrue(LoggedIn.until(() -> "c".equals(problem("90006").optString("status")), 5000));
        assertFalse(problem("90006").getBoolean("can_refund"));
    }

    /** Opens the chat of 吴女士's hospital-guide record (90006) from the records list. */
    private MyProblemChatActivity guideRecord(android.app.Activity list) throws Exception {
        // The patient's name appearing means the records list has loaded before the row is
        // clicked.
        assertTrue(LoggedIn.texts(list).toString(), LoggedIn.until(() -> LoggedIn.texts(list).contains("吴女士"), 5000));
        // Clicks a HospitalRecord row through Ui.click, passing 2 as given, and then takes the
        // chat that the click started.
        Ui.click(list, me.garsavio.GarsavioDoctorClient.services.hospital.HospitalRecord.class, 2);
        MyProblemChatActivity a = (MyProblemChatActivity) LoggedIn.next(list);
        assertTrue(LoggedIn.until(() -> a.mProblemDetail != null, 5000));
        LoggedIn.pass(300);
        return a;
    }

    @Test
    public void writeOnlineReferralSummary() throws Exception {
        // The replied list offers the referral problem; its chat leads to the native summary screen.
        android.app.Activity tabs = LoggedIn.open(me.garsavio.GarsavioDoctorClient.services.points.ProblemListTabActivity.class, new Intent());
        // The result of until is not asserted; if the row never loads, the scan below clicks
        // nothing and the following next call fails.
        LoggedIn.until(() -> LoggedIn.texts(tabs).contains("转诊：冠心病复查"), 5000);
        android.widget.AdapterView<?> rows = Ui.list(tabs, item -> item instanceof ProblemItem && "90007".equals(((ProblemItem) item).mProblemId));
        // Scans every row and clicks each ProblemItem with id 90007, passing a null view and the
        // position as the id.
        for (int i = 0; i < rows.getCount(); i++) if (rows.getItemAtPosition(i) instanceof ProblemItem && "90007".equals(((ProblemItem) rows.getItemAtPosition(i)).mProblemId)) rows.performItemClick(null, i, i);
        MyProblemChatActivity a = (MyProblemChatActivity) LoggedIn.next(tabs);
        assertTrue(LoggedIn.until(() -> a.mProblemDetail != null, 5000));
        LoggedIn.pass(300);
        a.findViewById(R.id.problem_summary_tv_goto_summary).performClick();
        Intent sumup = shadowOf(a).getNextStartedActivity();
        // The summary screen receives the problem id under "b2", the same extra that chat uses.
        assertEquals("90007", sumup.getStringExtra("b2"));
        ConsultSumupActivity s = LoggedIn.open(ConsultSumupActivity.class, new Intent(sumup));
        // Saving with every field empty only toasts please_input_desc; the four fields are filled
        // next and saved again.
        s.getCYClinicActionBar().getRightText().performClick();
        assertEquals(s.getString(me.garsavio.GarsavioDoctorClient.R.string.please_input_desc), ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(me.garsavio.GarsavioDoctorClient.R.id.consult_sumup_et_desc)).setText("支架术后胸闷复发");
        ((EditText) s.findViewById(me.garsavio.GarsavioDoctorClient.R.id.consult_sumup_et_present_drugs)).setText("阿司匹林");
        ((EditText) s.findViewById(me.garsavio.GarsavioDoctorClient.R.id.consult_sumup_et_judge)).setText("冠心病");
        ((EditText) s.findViewById(me.garsavio.GarsavioDoctorClient.R.id.consult_sumup_et_suggest)).setText("心内科复查冠脉造影");
        s.getCYClinicActionBar().getRightText().performClick();
        assertTrue(LoggedIn.until(s::isFinishing, 5000));
        // The judge field is stored as the summary's diagnosis.
        assertEquals("冠心病", problem("90007").getJSONObject("summary").getString("diagnosis"));
        // Robolectric does not deliver results back by itself, so RESULT_OK is fed to the chat as
        // if the summary screen had returned; mIsSummaried then becomes true.
        shadowOf(a).receiveResult(sumup, android.app.Activity.RESULT_OK, null);
        assertTrue(LoggedIn.until(() -> a.mProblemDetail != null && a.mProblemDetail.mIsSummaried, 5000));
        // Reopened, 已总结 lists it and 未总结 no longer does.
        android.app.Activity more = LoggedIn.open(me.garsavio.GarsavioDoctorClient.services.points.MoreProblemActivity.class,
                new Intent().putExtra("KEY_SHOULD_SHOW_APPEAL_BUTTON", true));
        // The summarized and unsummarized lists are each opened from the same MoreProblemActivity.
        more.findViewById(me.garsavio.GarsavioDoctorClient.R.id.problem_more_tv_summary).performClick();
        android.app.Activity summed = LoggedIn.next(more);
        assertTrue(LoggedIn.texts(summed).toString(), LoggedIn.until(() -> LoggedIn.texts(summed).contains("转诊：冠心病复查"), 5000));
        more.findViewById(me.garsavio.GarsavioDoctorClient.R.id.problem_more_ll_un_summary).performClick();
        android.app.Activity unsummed = LoggedIn.next(more);
        // Another problem still listed as unsummarized shows that the list loaded, so the absence
        // checked next is meaningful.
        assertTrue(LoggedIn.texts(unsummed).toString(), LoggedIn.until(() -> LoggedIn.texts(unsummed).contains("胃痛三天，吃什么药？"), 5000));
        assertFalse(LoggedIn.texts(unsummed).toString(), LoggedIn.texts(unsummed).contains("转诊：冠心病复查"));
    }

    @Test
    public void answerToAProblemNoLongerMineIsRefused() throws Exception {
        MyProblemChatActivity a = chat("90005", 0);
        // After the chat has loaded, another doctor's id is put into the store, so the next answer
        // reaches a problem that is no longer this doctor's.
        problem("90005").put("doc_id", "d1002");
        ((EditText) a.findViewById(R.id.problem_chat_input_bar_edit)).setText("可能是膝关节退行性病变，建议拍片检查");
        a.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // The server answers "back_to_new": a dialog tells so and the post is no longer sending.
        assertTrue(LoggedIn.until(() -> "问题已退回".equals(String.valueOf(shadowOf(
                (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 5000));
        assertTrue(a.mAdapter.getRunningPosts().isEmpty());
        // The refused answer was not stored: content keeps its single entry.
        assertEquals(1, problem("90005").getJSONArray("content").length());
    }

    @Test
    public void takingAProblemAnotherDoctorTookFails() throws Exception {
        MyProblemChatActivity a = chat("90004", 0);
        // The same store change, made before the take, makes the server refuse it; mIsMine stays
        // false and the failure shows as a toast.
        problem("90004").put("doc_id", "d1002");
        a.findViewById(R.id.problem_bottom_bar_btn_take).performClick();
        confirm();
        assertTrue(LoggedIn.until(() -> "领取失败: 该问题已被其他医生领取".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(a.mProblemDetail.mIsMine);
    }
}
