/*
 * Walks the medical-news screens under Robolectric against the session's server. The first test
 * goes from the news list into the doctors' news list, opens a news page, and sends a comment:
 * first a short one that must be refused, then a long one that must be stored. The second test
 * opens a conference directly, signs up, and switches to its guest tab. Screens started by clicks
 * are collected with LoggedIn.next, and the results are read back from the legacy store for d1001.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medical news: the list, a news page, a doctor's comment on it; a conference's tabs and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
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
    public void newsListOpensPageAndCommentIsSent() throws Exception {
        DoctorNewsActivity list = LoggedIn.open(DoctorNewsActivity.class, new Intent());
        // The list view is fetched before any navigation. The item click later acts on this first
        // screen, not on the one opened from the action bar.
        ListView lv = list.findViewById(R.id.list_view);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).contains("2型糖尿病基层诊疗指南更新解读") && LoggedIn.texts(list).contains("全国心血管病学术年会下月召开"), 10000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        list.findViewById(R.id.actionbar_tv_right_text).performClick(); // 评论: the doctors' news list
        // The action bar click starts the doctors' news list, which must show the same guideline
        // headline.
        android.app.Activity mine = LoggedIn.next(list);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(mine).contains("2型糖尿病基层诊疗指南更新解读"), 10000));
        int pos = 0;
        while (!(lv.getItemAtPosition(pos) instanceof NewsItem)) pos++;
        lv.performItemClick(null, pos, 0);
        // Because the item click was made on the original list activity, next(list) returns the
        // news page it started.
        NewsDetailActivity page = (NewsDetailActivity) LoggedIn.next(list);
        // The first news entry is expected to carry id 501.
        assertEquals(501, page.mNewsId);

        page.findViewById(R.id.comment_btn).performClick();
        UserNewsCommentActivity comment = (UserNewsCommentActivity) LoggedIn.next(page);
        EditText content = comment.findViewById(R.id.content);
        // This text is too short, so submitting it must raise a dialog whose message is the
        // comment_medical_news_content_too_short_hint string.
        content.setText("太短了");
        comment.findViewById(R.id.actionbar_tv_right_text).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comment_medical_news_content_too_short_hint),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A long enough comment passes the length check and raises a confirmation dialog. Its
        // positive button sends the comment, and the screen then finishes.
        content.setText("指南把基层首诊和双向转诊写得很清楚，值得每位社区医生细读。");
        comment.findViewById(R.id.actionbar_tv_right_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        boolean finished = LoggedIn.until(comment::isFinishing, 10000);
        assertTrue(LoggedIn.texts(comment).toString(), finished);
        // The stored news_id is the string "501", while the page held the id as the int 501.
        assertEquals("501", session.server.store().perDoctor("legacy", "d1001").getJSONArray("news_comments").getJSONObject(0).getString("news_id"));
    }

    @Test
    public void conferenceShowsItsTabsAndTakesASignUp() throws Exception {
        // A news page's conference link opens it with the conference id as "ca".
        ConferenceActivity a = LoggedIn.open(ConferenceActivity.class, new Intent().putExtra("ca", 31));
        // Matching on the joined text lets the title appear inside a longer string.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).toString().contains("全国心血管病学术年会"), 10000));
        // Signing up must add the conference id to conference_signups in the legacy store for
        // d1001, stored as the string "31".
        a.findViewById(R.id.register).performClick();
        boolean stored = LoggedIn.until(() -> session.server.store().perDoctor("legacy", "d1001").optJSONArray("conference_signups").length() > 0, 10000);
        assertTrue(String.valueOf(session.server.store().perDoctor("legacy", "d1001").optJSONArray("conference_signups")), stored);
        assertEquals("31", session.server.store().perDoctor("legacy", "d1001").getJSONArray("conference_signups").getString(0));
        // Once signed up, the screen must offer the cancel-sign-up label.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).contains("取消报名"), 10000));

        // Tapping conference_guest switches to the guest tab, whose item must then be listed.
        a.findViewById(R.id.conference_guest).performClick();
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains("高血压用药新进展"), 10000));
    }
}
