/*
 * Logs in with LoggedIn before each test and stops its server afterwards. Each test opens an
 * achievement screen from a bare intent and waits, within until's limit, for one marker text to
 * appear among the visible texts. The later checks then read texts that are already loaded. The
 * joined text list is the failure message, so a failing check shows what was on screen.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.Module.News.NewsDetailActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Achievements: fans and orders with their growth and sources, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class AchievementJobsTest {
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
    public void myFansShowsGrowthSourcesAndOpensTheHowToArticle() throws Exception {
        Activity a = LoggedIn.open(MyFansActivity.class, new Intent());
        // The first match waits for the data to arrive; the checks after it run on the texts
        // already shown.
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains("26"), 10000));
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).contains("来自抢题 180"));
        // The rank is part of a longer text, so it is searched in the joined list instead of as a
        // whole entry.
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).toString().contains("排名第8位"));
        // The link must open NewsDetailActivity; Robolectric records the intent instead of
        // launching it.
        a.findViewById(R.id.achievement_tv_get_more).performClick();
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersShowTheIncome() throws Exception {
        Activity a = LoggedIn.open(MyOrderActivity.class, new Intent());
        // The income line is matched as one whole text entry.
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains("累计收入2360元"), 10000));
    }

    @Test
    public void rankDetailListsThisWeeksRankThenLastMonthsWinners() throws Exception {
        Activity a = LoggedIn.open(RankDetailActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains("较上周上升3位"), 10000));
        // The same screen, started with extra b1 = 1, must show a different list, checked by a
        // name that appears in it.
        Activity b = LoggedIn.open(RankDetailActivity.class, new Intent().putExtra("b1", 1));
        assertTrue(LoggedIn.texts(b).toString(), LoggedIn.until(() -> LoggedIn.texts(b).contains("王芳"), 10000));
    }
}
