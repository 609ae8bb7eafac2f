/*
 * Drives the clinic-service screens under Robolectric against the session's server, and checks
 * both what each screen shows and the JSON the server stored. Before each test a LoggedIn session
 * is started, and after it that session's server is stopped, so no test sees another's stored
 * changes. Screens open through LoggedIn.open, and detail screens take their record id in the
 * extra "d2". Screens started by a click are picked up with LoggedIn.next. The helpers shows,
 * listIn and call each wrap one step: waiting for a text, finding a list in a view tree, and
 * looking up a stored emergency call.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg.RefuseAddRegActivity;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallListActivity;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.FamilyDoctor.FamilyDoctorListActivity;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards.ClinicRewardsListActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Legacy clinic services: emergency calls, custom-demand rewards, refusing an add-registration, family-doctor patients. */
@RunWith(RobolectricTestRunner.class)
public class ClinicServicesJobsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own session and server.
     */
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
     * Collection.contains matches whole entries, so text must equal one collected screen text
     * exactly, not just appear inside one. The boolean comes from LoggedIn.until with a limit of
     * 10000.
     */
    private static boolean shows(Activity a, String text) throws Exception {
        return LoggedIn.until(() -> LoggedIn.texts(a).contains(text), 10000);
    }

    @Test
    public void emergencyCallIsListedAndAccepted() throws Exception {
        Activity list = LoggedIn.open(EmergencyCallListActivity.class, new Intent());
        // The screen texts are passed as the assertion message, so a failure prints everything the
        // screen showed.
        assertTrue(LoggedIn.texts(list).toString(), shows(list, "孩子高烧39度，需要马上咨询用药"));

        Activity detail = LoggedIn.open(EmergencyCallDetailActivity.class, new Intent().putExtra("d2", "ec301"));
        assertTrue(LoggedIn.texts(detail).toString(), shows(detail, "我可接听电话"));
        // The accept button only raises a confirmation dialog. The acceptance is sent by its
        // positive button, so the text check below depends on that second click.
        detail.findViewById(R.id.emergencycall_textview_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedIn.texts(detail).toString(), shows(detail, "用户接受"));
        // The accepted call is looked up in the legacy store for d1001, where its status must now
        // be "a".
        assertEquals("a", call("ec301").getString("status"));
    }

    @Test
    public void rewardIsClaimedAndShowsThePatientsPhone() throws Exception {
        Activity list = LoggedIn.open(ClinicRewardsListActivity.class, new Intent());
        assertTrue(LoggedIn.texts(list).toString(), shows(list, "长期失眠，想了解安眠药的副作用"));
        // The list has no id used here, so it is found by walking the window's view tree.
        ListView lv = listIn(list.getWindow().getDecorView());
        int pos = 0;
        while (!String.valueOf(lv.getItemAtPosition(pos)).contains("cd71") && pos < lv.getCount()) pos++;
        // A null view is enough for performItemClick to run the list's item listener for pos. It
        // opens the detail screen that next picks up.
        lv.performItemClick(null, pos, 0);
        Activity detail = LoggedIn.next(list);
        assertTrue(LoggedIn.texts(detail).toString(), shows(detail, "悬赏金额: 50"));
        detail.findViewById(R.id.reward_detail_textview_solve).performClick();
        // The phone number may sit inside a longer text, so this check matches on the joined
        // string of all texts, not on whole entries.
        assertTrue(LoggedIn.texts(detail).toString(), LoggedIn.until(() -> LoggedIn.texts(detail).toString().contains("13700003333"), 10000));
        // Claiming writes the doctor id into the first reward of the shared legacy data. That data
        // is read with data, not perDoctor.
        assertEquals("d1001", session.server.store().data("legacy").getJSONArray("rewards").getJSONObject(0).getString("doc_id"));
    }

    @Test
    public void addRegistrationIsRefusedWithAReason() throws Exception {
        Activity a = LoggedIn.open(RefuseAddRegActivity.class, new Intent().putExtra("d2", "r6001"));
        // The screen gets 300 through LoggedIn.pass before the reason is typed into its field.
        LoggedIn.pass(300);
        ((android.widget.EditText) a.findViewById(R.id.refuse_add_reg_edittext_content)).setText("本周门诊已满");
        // The action bar's right text submits the refusal. The screen finishing is taken as the
        // sign that the send completed.
        a.findViewById(R.id.actionbar_tv_right_text).performClick();
        assertTrue(LoggedIn.until(a::isFinishing, 10000));
        // The refusal lands in the services store for d1001 as the first addreg order, carrying
        // status "r" and the typed reason.
        JSONObject order = session.server.store().perDoctor("services", "d1001").getJSONArray("addreg_orders").getJSONObject(0);
        assertEquals("r", order.getString("status"));
        assertEquals("本周门诊已满", order.getString("reject_reason"));
    }

    @Test
    public void familyDoctorPatientsAreListed() throws Exception {
        Activity list = LoggedIn.open(FamilyDoctorListActivity.class, new Intent());
        assertTrue(LoggedIn.texts(list).toString(), shows(list, "陈先生"));
    }

    /**
     * Depth-first search that returns the first ListView at or below v, or null if there is none.
     * For a view that is not a ViewGroup the loop condition fails at once, so leaves return null.
     */
    static ListView listIn(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Linear search of the stored emergency calls for the given id. It returns null when the id is
     * absent, so the caller's getString then throws.
     */
    private JSONObject call(String id) throws Exception {
        org.json.JSONArray calls = session.server.store().perDoctor("legacy", "d1001").getJSONArray("emergency_calls");
        for (int i = 0; i < calls.length(); i++) if (id.equals(calls.getJSONObject(i).getString("id"))) return calls.getJSONObject(i);
        return null;
    }
}
