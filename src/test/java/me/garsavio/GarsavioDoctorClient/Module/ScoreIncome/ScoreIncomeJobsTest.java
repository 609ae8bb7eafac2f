/*
 * Checks the score and income screens under Robolectric against the session's server. The score
 * detail screen must load its rules, leave its empty view, open the score list, and lead to the
 * invite screen, which hands the user's invite message to an SMS intent. The income test seeds one
 * entry for the current month into the my store before opening the settlement screen, then follows
 * the month's bill to its detail. A session is started before each test and its server stopped
 * after it.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.account.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Score detail (rules, the way to the score list and to inviting doctors) and the income settlement of a month with its bill detail. */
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
        // The empty view turning GONE shows that the rules list received rows.
        assertTrue(LoggedIn.until(() -> a.findViewById(R.id.empty_view).getVisibility() == android.view.View.GONE, 10000));
        a.findViewById(R.id.check_score_detail).performClick();
        Activity list = LoggedIn.next(a);
        assertTrue(LoggedIn.texts(list).toString(), LoggedIn.until(() -> LoggedIn.texts(list).contains("回复了付费问题"), 10000));
    }

    @Test
    public void incomeSettlementShowsThisMonthsBillAndItsDetail() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added to get the month number the screen
        // shows; for example, MONTH 2 gives 3 and the bill title "3月账单".
        int month = now.get(Calendar.MONTH) + 1;
        // The entry is seeded before the screen opens, so its first load already sees it. Its
        // month is the current year and month joined by a dash, without zero padding.
        session.server.store().perDoctor("my", "d1001").put("income_entries", new JSONArray().put(new JSONObject()
                .put("month", now.get(Calendar.YEAR) + "-" + month).put("type", "graph_word")
                .put("display", new JSONObject().put("name", "图文问诊").put("info", "张先生 高血压用药咨询").put("price", "30").put("income", "24"))
                .put("dic", new JSONObject().put("problem_id", "90001"))));
        Activity a = LoggedIn.open(IncomeSettlementActivity.class, new Intent());
        String bill = month + "月账单";
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains(bill), 10000));
        // Clicking the current-month view must open the detail screen, whose class is checked
        // exactly.
        a.findViewById(R.id.income_settlement_cur_month_view).performClick();
        Activity detail = LoggedIn.next(a);
        assertEquals(IncomeSettlementDetailActivity.class, detail.getClass());
        assertTrue(LoggedIn.texts(detail).toString(), LoggedIn.until(() -> LoggedIn.texts(detail).contains("图文奖励"), 10000));
        // The seeded income "24" must appear as "24.0", so the detail screen renders it as a
        // floating-point number.
        assertTrue(LoggedIn.texts(detail).containsAll(java.util.Arrays.asList(bill, "24.0")));
    }

    @Test
    public void inviteIndexFromScoreDetailCountsInviteesAndSendsTheInviteBySms() throws Exception {
        Activity score = LoggedIn.open(ScoreDetailActivity.class, new Intent());
        score.findViewById(R.id.invite_field).performClick();
        Activity invite = LoggedIn.next(score);
        // The invitee count is loaded from the server, so the test waits for it before touching
        // the SMS button.
        assertTrue(LoggedIn.texts(invite).toString(), LoggedIn.until(() -> LoggedIn.texts(invite).contains("已成功上线2人"), 10000));
        // The result of this wait is not asserted. If the message never arrives, the sms_body
        // checks below fail instead.
        LoggedIn.until(() -> UserSession.getUser(invite).getInviteMsg() != null, 10000);
        invite.findViewById(R.id.invite_via_sms).performClick();
        // The SMS button must start an ACTION_SENDTO intent whose sms_body is the user's invite
        // message, and that message must be non-empty.
        Intent sms = org.robolectric.Shadows.shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(UserSession.getUser(invite).getInviteMsg(), sms.getStringExtra("sms_body"));
        assertTrue(sms.getStringExtra("sms_body").length() > 0);
    }
}
