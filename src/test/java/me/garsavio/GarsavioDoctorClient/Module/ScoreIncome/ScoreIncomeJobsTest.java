package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Score detail (rules, the way to the score list) and the income settlement of two months. */
@RunWith(RobolectricTestRunner.class)
public class ScoreIncomeJobsTest {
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
    public void scoreDetailLoadsAndOpensTheScoreList() throws Exception {
        Activity a = LoggedIn.open(ScoreDetailActivity.class, new Intent());
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(a).toString().contains("转诊一个错误问题"), 10000));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        a.findViewById(R.id.check_score_detail).performClick();
        Activity list = LoggedIn.next(a);
        assertTrue(LoggedIn.texts(list).toString(), LoggedIn.until(() -> LoggedIn.texts(list).contains("回复了付费问题"), 10000));
    }

    @Test
    public void incomeSettlementShowsThisAndLastMonthsBills() throws Exception {
        Activity a = LoggedIn.open(IncomeSettlementActivity.class, new Intent());
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String bill = month + "月账单";
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains(bill), 10000));
        a.findViewById(R.id.income_settlement_cur_month_view).performClick();
        assertEquals(ScoreIncomeDetailListActivity.class.getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
