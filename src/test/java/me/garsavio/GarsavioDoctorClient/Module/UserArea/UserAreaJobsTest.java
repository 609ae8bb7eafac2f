/*
 * Walks the legacy user-centre screens under Robolectric against the session's server. The screens
 * covered are the message centre and its segments, the review lists, a committee's experts, the
 * account screen with recommended apps and the push toggle, and the assessed-problem list. Most
 * tests open a screen with LoggedIn.open, wait for a fixture text through shows, click the first
 * row of a given item type, and then check either the next screen, the started intent or the
 * dialog that appears. The push-toggle test instead reads the home store for d1001. A session is
 * started before each test and its server stopped after it.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;
import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee.CommitteeExpertListActivity;
import me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp.AboutAndHelpActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Message.MessageCenterActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem.ReviewedProblemActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem.ReviewingProblem;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem.ReviewingProblemActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Legacy user-centre screens: message centre, peer review lists, committee experts, the account screen and recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class UserAreaJobsTest {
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
     * Matches a whole collected screen text, waiting through LoggedIn.until with a limit of 10000.
     * The boolean is passed straight to the caller's assertion.
     */
    static boolean shows(Activity a, String text) throws Exception {
        return LoggedIn.until(() -> LoggedIn.texts(a).contains(text), 10000);
    }

    @Test
    public void messageCentreShowsNoticesThenMyMessages() throws Exception {
        MessageCenterActivity a = LoggedIn.open(MessageCenterActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "12月科室排班调整通知"));
        ListView lv = a.findViewById(R.id.list_view);
        // Clicks the first MessageItem row and skips any other row types. If no row is a
        // MessageItem, nothing is clicked and the dialog check below fails.
        for (int i = 0; i < lv.getCount(); i++) {
            if (lv.getItemAtPosition(i) instanceof me.garsavio.GarsavioDoctorClient.Module.UserArea.Message.MessageItem) {
                lv.performItemClick(null, i, 0);
                break;
            }
        }
        // A notice opens as an alert dialog whose message is the notice body.
        assertEquals("自12月15日起门诊排班调整，请各位医生查看新的值班表。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((ViewGroup) a.findViewById(R.id.navigation_bar_segments)).getChildAt(1).performClick();
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "积分规则更新"));
    }

    @Test
    public void problemsToReviewRepliesAndReviewsOfMyAnswers() throws Exception {
        Activity a = LoggedIn.open(ReviewingProblemActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "孩子反复咳嗽两周，需要拍片吗？"));
        // With problems waiting for review, the badge must be visible.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.reviewing_problem_imageview_badge).getVisibility());
        ListView lv = a.findViewById(R.id.list_view);
        for (int i = 0; i < lv.getCount(); i++) {
            if (lv.getItemAtPosition(i) instanceof ReviewingProblem) {
                lv.performItemClick(null, i, 0);
                break;
            }
        }
        // The row click starts a chat intent and the test does not open it. Only its "b2" extra,
        // the problem id, is checked.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals("rp401", chat.getStringExtra("b2"));

        // The action bar's right text opens the replies screen, picked up with next.
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        Activity replies = LoggedIn.next(a);
        assertTrue(LoggedIn.texts(replies).toString(), shows(replies, "高血压能停药吗？"));

        Activity reviewed = LoggedIn.open(ReviewedProblemActivity.class, new Intent());
        assertTrue(LoggedIn.texts(reviewed).toString(), shows(reviewed, "胃痛吃什么药？"));
    }

    @Test
    public void committeeExpertsAndOneExpertsDetail() throws Exception {
        // The committee list is opened with the extras "a2" and "a3", and must list at least one
        // Expert row to click.
        Activity a = LoggedIn.open(CommitteeExpertListActivity.class, new Intent().putExtra("a2", 7).putExtra("a3", "心血管专业委员会"));
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "钱伟"));
        ListView lv = a.findViewById(R.id.list_view);
        for (int i = 0; i < lv.getCount(); i++) {
            if (lv.getItemAtPosition(i) instanceof CommitteeModels.Expert) {
                lv.performItemClick(null, i, 0);
                break;
            }
        }
        Activity detail = LoggedIn.next(a);
        assertTrue(LoggedIn.texts(detail).toString(), shows(detail, "从事心血管内科临床工作三十年，擅长高血压与冠心病诊治。"));
    }

    @Test
    public void accountScreenOpensRecommendedAppsAndSendsAPushChoice() throws Exception {
        Activity account = LoggedIn.open(AboutAndHelpActivity.class, new Intent());
        // The account screen is given 500 through LoggedIn.pass before its views are clicked.
        LoggedIn.pass(500);
        account.findViewById(R.id.my_clinic_textview_recommend_app).performClick();
        Activity apps = LoggedIn.next(account);
        assertTrue(LoggedIn.texts(apps).toString(), shows(apps, "春雨计步器"));

        android.widget.ToggleButton freePush = account.findViewById(R.id.my_clinic_togglebutton_free_push);
        // The starting state of the toggle is read first, so the test holds either way. One click
        // must store f as "1" if the toggle was off, or "0" if it was on.
        boolean was = freePush.isChecked();
        freePush.performClick();
        // The match is on the JSON text of the whole home store, so the stored object must
        // serialize exactly as {"f":"0"} or {"f":"1"}.
        assertTrue(LoggedIn.until(() -> session.server.store().perDoctor("home", "d1001").toString()
                .contains("{\"f\":\"" + (was ? "0" : "1") + "\"}"), 10000));
    }

    @Test
    public void assessedProblemsListGoodOnesThenTheNormalSegment() throws Exception {
        // The extras "b4" 0 and "b1" 6 decide which list loads. Its first segment must show the
        // good entry.
        Activity a = LoggedIn.open(me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage.MyProblemListActivity.class,
                new Intent().putExtra("b4", 0).putExtra("b1", 6));
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "高血压药物调整后头晕好转"));
        ((ViewGroup) a.findViewById(R.id.navigation_bar_segments)).getChildAt(1).performClick();
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "胸闷气短的原因"));
        assertTrue(!LoggedIn.texts(a).contains("高血压药物调整后头晕好转"));
    }
}
