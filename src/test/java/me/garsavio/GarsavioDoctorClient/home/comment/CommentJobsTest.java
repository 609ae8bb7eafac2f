/*
 * Drives the peer-review screens under Robolectric, then checks both the screen text and the
 * review object in the server store's qa data. Each test logs in on its own session in logIn and
 * stops that session's server in stop, so no test sees another's writes. The main flow runs from
 * the Services tab to the review home, then to a review screen that submits and restarts itself
 * with the new score, and ends at the score page. The list tests open their screens directly with
 * intents. The quota test lowers the store's daily limit before the review screen asks for work.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Peer review of other doctors' answers, my review lists and my review score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CommentJobsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own session, server and
     * store.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        // start logs in and returns the main screen that the Services-tab flow clicks through.
        main = session.start();
    }

    @After
    public void stop() {
        // Stops this test's server so the next test's session can bring up its own.
        session.server.stop();
    }

    private JSONObject review() {
        // Reads the live review section of the qa data. The quota test writes to it and the submit
        // test reads back what was committed. optJSONObject yields null when the key is absent.
        return session.server.store().data("qa").optJSONObject("review");
    }

    @Test
    public void reviewAnswersFromServicesTab() throws Exception {
        LoggedIn.tab(main, R.id.main_tab_service);
        main.findViewById(R.id.services_layout_comment).performClick();
        // The click starts the review home screen, and next hands it back as a plain Activity.
        Activity home = LoggedIn.next(main);
        // Rules, and badges: one new feedback on my doubts, one new review of my problems.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(home).contains("每天可点评20道其他医生已回答的问题")
                && home.findViewById(R.id.fragment_comment_home_tv_question_badge).getVisibility() == android.view.View.VISIBLE, 3000));

        home.findViewById(R.id.fragment_comment_home_btn_comment).performClick();
        // The cast requires the start button to open StartCommentActivity, because the skip check
        // below reads its mProblemId.
        StartCommentActivity review = (StartCommentActivity) LoggedIn.next(home);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(review).contains("建议做头颅CT，排除器质性病变"), 5000));
        // Skip shows the next problem.
        review.findViewById(R.id.fragment_comment_input_btn_attitude_jump).performClick();
        // Skip must both move mProblemId to problem 90012 and render that problem's answer. A text
        // check alone could pass on a stale id.
        assertTrue(LoggedIn.until(() -> "90012".equals(review.mProblemId) && LoggedIn.texts(review).contains("多做拉伸运动，注意坐姿"), 5000));

        // Choosing the question attitude is what later shows as daily doubt = 1 in the store and
        // 质疑1 on the next screen.
        review.findViewById(R.id.fragment_comment_input_btn_attitude_question).performClick();
        EditText input = review.findViewById(R.id.fragment_comment_input_et_input);
        input.setText("太简单了");
        review.findViewById(R.id.fragment_comment_input_btn_action_submit).performClick();
        // 太简单了 is four characters, below the 20-character minimum, so the submit only toasts and
        // the screen stays open.
        assertEquals("补充意见需要20个字以上", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1600); // a second submit within 1.5 s is ignored
        // This reply is well over 20 characters, so the second submit passes the length check.
        input.setText("应先问清疼痛部位和持续时间，排除腰椎间盘突出后再给出运动建议");
        review.findViewById(R.id.fragment_comment_input_btn_action_submit).performClick();
        // A successful submit finishes the screen and starts a fresh review screen whose intent
        // carries the new score.
        assertTrue(LoggedIn.until(review::isFinishing, 5000));
        Intent again = shadowOf(review).getNextStartedActivity();
        // One doubt is worth 2 points here. The default 0 is what would be read if the extra were
        // missing.
        assertEquals(2, again.getIntExtra("fragment_comment_new_score", 0));
        assertEquals(1, review().getJSONObject("daily").getInt("doubt"));

        // The started intent is opened as a real screen to see the day's counters carry over.
        StartCommentActivity next = LoggedIn.open(StartCommentActivity.class, again);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(next).contains("今天已看1题"), 5000));
        assertTrue(LoggedIn.texts(next).toString(), LoggedIn.texts(next).contains("赞同0 质疑1 积分2"));
        // The score page counts what was committed: the seeded 质疑 and 赞同 (2 + 1) and this 质疑 (2).
        Activity score = LoggedIn.open(CommentScoreActivity.class, new Intent());
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(score).contains("质疑"), 5000));
        // The score page must hold a text exactly 5, the seeded 2 + 1 plus this doubt's 2.
        assertTrue(LoggedIn.texts(score).toString(), LoggedIn.texts(score).contains("5"));
    }

    @Test
    public void myReviewsAndReviewsOfMyProblems() throws Exception {
        Activity doubts = LoggedIn.open(CommentListActivity.class, new Intent().putExtra("key_type", "type_doubt"));
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(doubts).toString().contains("发烧三天不退"), 5000));
        assertEquals("我质疑的", doubts.getTitle().toString()); // as Home's entry names it
        ListView list = doubts.findViewById(R.id.cy_list_view);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof ProblemReviewInfo)) row++;
        // performItemClick wants the row's child view, whose index is the adapter position minus
        // the first visible position.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
        Activity detail = LoggedIn.next(doubts);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(detail).contains("诊断依据不足，建议补充血常规检查结果后再下结论"), 5000));

        Activity mine = LoggedIn.open(CommentListActivity.class, new Intent().putExtra("key_type", "type_commented"));
        assertTrue(LoggedIn.texts(mine).toString(), LoggedIn.until(() -> LoggedIn.texts(mine).toString().contains("胃部隐痛两周"), 8000));
        assertEquals("点评过我的问题", mine.getTitle().toString());
        // b1 carries the list type and b2 the problem id 90002.
        CommentDetailListActivity peers = LoggedIn.open(CommentDetailListActivity.class, new Intent().putExtra("b1", "type_commented").putExtra("b2", "90002"));
        // The reviews stand in the list's footer, which may lie below the visible rows.
        assertTrue(LoggedIn.texts(peers).toString(), LoggedIn.until(() -> LoggedIn.texts(peers.mFooterView).contains("有2位医生点评了该问题"), 8000));
        List<String> texts = LoggedIn.texts(peers.mFooterView);
        // Both a reviewer's text and the 仲裁员 label must sit in the footer.
        assertTrue(texts.toString(), texts.contains("应先询问是否有胃病史和用药情况再给建议") && texts.contains("仲裁员"));
    }

    @Test
    public void reviewStopsAtTheDailyQuota() throws Exception {
        // The limit is set before the screen opens, so its first request already finds the quota
        // used up.
        review().put("daily_limit", 0);
        StartCommentActivity review = LoggedIn.open(StartCommentActivity.class, new Intent());
        assertTrue(LoggedIn.until(() -> review.findViewById(R.id.comment_empty_layout).getVisibility() == android.view.View.VISIBLE, 5000));
        // With nothing to review, the daily stats row is gone rather than showing zero counts.
        assertEquals(android.view.View.GONE, review.findViewById(R.id.comment_daily_stats).getVisibility());
        assertTrue(LoggedIn.texts(review).contains("暂时没有可点评的问题"));
    }
}
