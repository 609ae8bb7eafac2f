/*
 * Robolectric tests for the services tab of the main screen. logIn starts a session and switches
 * MainActivity to that tab; the tests then click its entries and check which screen each one
 * opens. started() pops the next intent the shadow recorded, so each check consumes one start.
 * Problem lists and group consultations are then followed into their chat and result screens.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.services.consultation.GroupConsultation;
import me.garsavio.GarsavioDoctorClient.services.personal.PatientListActivity;
import me.garsavio.GarsavioDoctorClient.services.text.TextProblemListActivity;
import me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity;
import me.garsavio.qa.activity.MyProblemChatActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The services tab (rules first), my problems by state, group consultations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ServicesJobsTest {
    private final LoggedIn session = new LoggedIn();
    /**
     * Set in logIn after the session starts and the service tab is chosen; every test begins from
     * this screen.
     */
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
        LoggedIn.tab(main, R.id.main_tab_service);
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void openServiceGoesToOrdersOrFirstToItsRules() throws Exception {
        main.findViewById(R.id.services_layout_text_ask).performClick();
        // An open text service leads straight to its problem list, with no rules page.
        assertEquals(TextProblemListActivity.class.getName(), started(main));

        // Video is online but not open: its rules page first, whose button leads to the settings.
        main.findViewById(R.id.services_layout_video_ask).performClick();
        // The screen main opened is taken as an Activity so its button can be pressed; the type
        // check proves it is the rules page.
        Activity rules = LoggedIn.next(main);
        assertTrue(rules instanceof ServicesRegularActivity);
        rules.findViewById(R.id.services_prepare_btn_start).performClick();
        assertEquals(VideoProblemSettingActivity.class.getName(), started(rules));

        // The private doctor is switched on: its patient list opens.
        main.findViewById(R.id.services_rl_personal_doc).performClick();
        assertEquals(PatientListActivity.class.getName(), started(main));

        // The month/year service is offline: a toast, nothing opens.
        main.findViewById(R.id.services_rl_cycle_doc).performClick();
        assertEquals(main.getString(R.string.services_is_not_online), ShadowToast.getTextOfLatestToast());
        // Every earlier started() call removed its intent from the shadow's queue, so null here
        // means this click queued nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void problemsByStateAndMoreStates() throws Exception {
        main.findViewById(R.id.services_layout_point_problem).performClick();
        Activity tabs = LoggedIn.next(main);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(tabs).containsAll(asList("胃痛三天，吃什么药？", "头晕乏力是贫血吗？")), 3000);
        assertTrue(LoggedIn.texts(tabs).toString(), shown);
        // The unreplied tab lists only the two unreplied problems.
        AdapterView<?> unreplied = Ui.list(tabs, item -> item instanceof ProblemItem && "p3102".equals(((ProblemItem) item).mProblemId));
        // A TreeSet sorts and de-duplicates the ids, so the string check does not depend on row
        // order or headers.
        java.util.Set<String> ids = new java.util.TreeSet<>();
        for (int i = 0; i < unreplied.getAdapter().getCount(); i++) {
            if (unreplied.getAdapter().getItem(i) instanceof ProblemItem) ids.add(((ProblemItem) unreplied.getAdapter().getItem(i)).mProblemId);
        }
        assertEquals("[p3101, p3102]", ids.toString());
        // nth counts only ProblemItem rows, so 1 means the second problem; the checks below show
        // it is p3102.
        Ui.click(unreplied, ProblemItem.class, 1);
        Intent chat = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MyProblemChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the problem id in the "b2" extra.
        assertEquals("p3102", chat.getStringExtra("b2"));
        // Answered in its chat, it moves to the replied list (the one with p3103).
        MyProblemChatActivity c = LoggedIn.open(MyProblemChatActivity.class, chat);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c).contains("头晕乏力是贫血吗？"), 5000));
        // Starting the answer must come before the input bar can send; the pause lets the screen
        // switch.
        c.findViewById(R.id.problem_btn_start_answer).performClick();
        LoggedIn.pass(300);
        ((android.widget.EditText) c.findViewById(R.id.problem_chat_input_bar_edit)).setText("建议查血常规，看血红蛋白是否偏低");
        c.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c).contains("建议查血常规，看血红蛋白是否偏低"), 5000));
        // The tab screen is opened again from its own intent so its lists are loaded fresh after
        // the reply.
        Activity again = LoggedIn.open(tabs.getClass(), tabs.getIntent());
        LoggedIn.until(() -> LoggedIn.texts(again).contains("头晕乏力是贫血吗？"), 5000);
        // Opening it set no doctor on its row, which still reads as a points problem.
        assertFalse(LoggedIn.texts(again).toString(), LoggedIn.texts(again).contains("0元 | 特约问题"));
        // The list now holding p3102 is taken as the replied list; p3103 must be in it too.
        AdapterView<?> replied = Ui.list(again, item -> item instanceof ProblemItem && "p3102".equals(((ProblemItem) item).mProblemId));
        boolean withP3103 = false;
        // The flag is OR-ed over all rows, so it holds if p3103 appears at any position.
        for (int i = 0; i < replied.getAdapter().getCount(); i++) withP3103 |= replied.getAdapter().getItem(i) instanceof ProblemItem && "p3103".equals(((ProblemItem) replied.getAdapter().getItem(i)).mProblemId);
        assertTrue(withP3103);

        // The more button leads to a filter screen whose close entry opens the list of closed
        // consultations.
        tabs.findViewById(R.id.problem_iv_more).performClick();
        Activity more = LoggedIn.next(tabs);
        more.findViewById(R.id.problem_more_filter_tv_close).performClick();
        Activity closed = LoggedIn.next(more);
        shown = LoggedIn.until(() -> LoggedIn.texts(closed).containsAll(asList("已关闭的咨询", "感冒后咳嗽不止")), 3000);
        assertTrue(LoggedIn.texts(closed).toString(), shown);
    }

    @Test
    public void groupConsultationListOpensOne() throws Exception {
        main.findViewById(R.id.services_rl_consultation).performClick();
        Activity list = LoggedIn.next(main);
        boolean listed = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("患者:张伟", "已支付")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), listed);
        Ui.click(list, GroupConsultation.class, 0);
        Intent result = shadowOf(list).getNextStartedActivity();
        // Only the class name's suffix is checked. The activity is then opened by reflection on
        // that name with the same intent, so its result page can be checked.
        assertTrue(result.getComponent().getClassName(), result.getComponent().getClassName().endsWith("ReferralResultActivity"));
        // The consultation's id reaches the result screen in the "ARG_ID" extra.
        assertEquals("6001", result.getStringExtra("ARG_ID"));
        Activity shown = LoggedIn.open(Class.forName(result.getComponent().getClassName()).asSubclass(Activity.class), result);
        assertTrue(LoggedIn.texts(shown).toString(), LoggedIn.until(() -> LoggedIn.texts(shown).contains("患者已付款"), 3000));
    }

    private static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns; if nothing was started it returns
        // null and this throws NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
