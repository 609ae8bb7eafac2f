/*
 * Exercises the problem-side actions under Robolectric against the session's server: reviewing a
 * problem, reporting it, collecting it with tags, and taking a quick phone call from the
 * new-problems list. Problem ids are passed in the extra "b2". Each test confirms any dialog
 * through its positive button and then reads the stored JSON for d1001, from the legacy, home or
 * my store depending on the action. A session is started before each test and its server stopped
 * after it.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reviewing (commenting on) a problem: an empty review is refused, a review is kept; reporting a problem; collecting a problem with tags. */
@RunWith(RobolectricTestRunner.class)
public class ProblemExtJobsTest {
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
    public void reviewOfAProblemIsSent() throws Exception {
        CommentProblemActivity a = LoggedIn.open(CommentProblemActivity.class, new Intent().putExtra("b2", "p777"));
        // Submitting with no text must raise a dialog whose title, not its message, is the
        // comment_content_empty_hint string.
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        assertEquals(a.getString(R.string.comment_content_empty_hint),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ((EditText) a.findViewById(R.id.review_problem_edittext_content)).setText("诊断思路清楚，用药建议稳妥。");
        // Ticking the real-name box is what makes the stored review carry real_name true.
        a.findViewById(R.id.review_problem_checkbox_real_name).performClick();
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        // The positive button of the confirmation dialog sends the review, and the screen finishes
        // once the send is done.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedIn.until(a::isFinishing, 10000));
        JSONObject review = session.server.store().perDoctor("legacy", "d1001").getJSONArray("problem_reviews").getJSONObject(0);
        assertEquals("p777", review.getString("problem_id"));
        assertTrue(review.getBoolean("real_name"));
    }

    @Test
    public void reportOfAProblemIsSent() throws Exception {
        ReportProblemActivity a = LoggedIn.open(ReportProblemActivity.class, new Intent().putExtra("b2", "p778"));
        ((EditText) a.findViewById(R.id.report_problem_edittext_report_reason)).setText("广告推销");
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A report is stored in the home store as an entry of pends. optJSONArray returns null
        // until the first one exists, which is why the wait is for non-null.
        assertTrue(LoggedIn.until(() -> session.server.store().perDoctor("home", "d1001").optJSONArray("pends") != null, 10000));
        JSONObject pend = session.server.store().perDoctor("home", "d1001").getJSONArray("pends").getJSONObject(0);
        assertEquals("p778", pend.getString("problem_id"));
        assertEquals("广告推销", pend.getString("reason"));
    }

    @Test
    public void problemIsCollectedWithClinicAndOwnTags() throws Exception {
        // Here "b2" is 90001. The clinic tags loaded for it must include the one checked below
        // before any custom tag is added.
        SubscribeProblemActivity a = LoggedIn.open(SubscribeProblemActivity.class, new Intent().putExtra("b2", "90001"));
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains("冠心病"), 10000));
        EditText input = a.findViewById(R.id.subscribe_problem_edittext_custom_tag_input);
        // A tag containing || is refused with a toast. The stored tags checked at the end hold
        // only the second tag, which shows that this one was not kept.
        input.setText("a||b");
        a.findViewById(R.id.subscribe_problem_button_add).performClick();
        assertEquals("tag中不能包含||，请重新编辑", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        input.setText("老年患者");
        a.findViewById(R.id.subscribe_problem_button_add).performClick();
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        assertTrue(LoggedIn.until(a::isFinishing, 10000));
        assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // tags is compared as a single string, so with one custom tag it must equal that tag
        // exactly.
        assertEquals("老年患者", session.server.store().perDoctor("my", "d1001").getJSONArray("classics").getJSONObject(0).getString("tags"));
    }

    @Test
    public void quickPhoneCallIsTakenFromTheNewProblemsList() throws Exception {
        // start is called a second time to get the MainActivity. The new-problems fragment is
        // added over its content view, and commitNow attaches it before any texts are read.
        me.garsavio.GarsavioDoctorClient.MainActivity main = session.start();
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain.MainProblemListFragment()).commitNow();
        assertTrue(LoggedIn.texts(main).toString(), LoggedIn.until(() -> LoggedIn.texts(main).contains("孩子高烧39度，需要马上咨询用药"), 10000));
        assertTrue(LoggedIn.texts(main).contains("孩子反复发烧三天怎么办"));
        // findViewById returns the first take button in the view tree. The status check below
        // reads the first stored emergency call to match.
        main.findViewById(R.id.cell_emergency_call_button_take).performClick();
        // The take button only asks for confirmation. The positive button sends the take, after
        // which the cell must show the accepted text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(main).contains("用户接受"), 10000));
        assertEquals("a", session.server.store().perDoctor("legacy", "d1001").getJSONArray("emergency_calls").getJSONObject(0).getString("status"));
    }
}
