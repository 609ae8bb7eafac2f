/*
 * Robolectric tests for the invitation and revisit-card screens. They run against a LoggedIn
 * session's server and check toasts, started intents and the per-doctor "home" data stored for
 * d1001. Some screens are reached from the My tab, and others are opened directly, some with
 * extras. The rotation test builds its activity with a controller so the invite sheet can be
 * checked after recreate. The helpers clickCell and find locate a grid cell by its visible text
 * and click it through its AdapterView.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.utils.FragmentWrapperActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations: revisit card and phone sign-up, invite doctors, invite patients and card applications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class InviteJobsTest {
    /**
     * Each test method gets a new instance, and with it a fresh session and server.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
        // This takes the first start that main recorded off the queue, so later checks of started
        // intents do not see it.
        shadowOf(main).getNextStartedActivity();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void revisitCardOpensFromMyTabAndShowsHowTo() throws Exception {
        LoggedIn.tab(main, R.id.main_tab_my);
        clickCell(main.getWindow().getDecorView(), "网络复诊卡");
        ExaminationCardActivity card = (ExaminationCardActivity) LoggedIn.next(main);
        // The result of until is not asserted here; the next assertion is the real check, and it
        // prints the screen text on failure.
        LoggedIn.until(() -> card.mExaminationCardInfo != null, 5000);
        assertTrue(LoggedIn.texts(card).toString(), LoggedIn.texts(card).contains("使用说明"));
        card.findViewById(R.id.examination_card_how).performClick();
        // getNextStartedActivity returns the intent without launching the web screen, so only its
        // target class and its "url" suffix are checked.
        Intent how = shadowOf(card).getNextStartedActivity();
        assertEquals(CommonWebViewActivity40.class.getName(), how.getComponent().getClassName());
        assertTrue(how.getStringExtra("url").endsWith("/n_sub_site/h5app/garsavio/card_how"));
    }

    @Test
    public void patientIsSignedUpByPhoneOnce() throws Exception {
        FragmentWrapperActivity host = LoggedIn.open(FragmentWrapperActivity.class,
                new Intent().putExtra("fragment_class", ExaminationCardPhoneNumFragment.class));
        EditText phone = host.findViewById(R.id.phone_number);
        phone.setText("1380000");
        host.findViewById(R.id.get_electric_card_button).performClick();
        // A seven-digit number is refused on the spot with this toast, before any request reaches
        // the server.
        assertEquals("请输入有效的手机号码（应为11位数字）", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        host.findViewById(R.id.get_electric_card_button).performClick();
        LoggedIn.until(() -> host.getString(R.string.electric_card_get_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // As above, until only waits; this assertEquals is what fails when the success toast never
        // came.
        assertEquals(host.getString(R.string.electric_card_get_success), ShadowToast.getTextOfLatestToast());
        // The first entry of trial_registers must carry the accepted phone number.
        assertEquals("13912345678", home().getJSONArray("trial_registers").getJSONObject(0).getString("phone"));
        phone.setText("13912345678");
        host.findViewById(R.id.get_electric_card_button).performClick();
        // The same number a second time is refused with the "already claimed" toast.
        LoggedIn.until(() -> "该手机号已领取过复诊卡".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该手机号已领取过复诊卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteDoctorsShowsShareTargetsAndTheInvitedList() throws Exception {
        // Reached from the point missions; the My tab lists no invite cell.
        InviteDoctorActivity invite = LoggedIn.open(InviteDoctorActivity.class, new Intent());
        invite.findViewById(R.id.invite_medal_new_btn_invite).performClick();
        // mInviteMsg is read straight from the activity, which the click fills once the invite
        // data has loaded.
        boolean loaded = LoggedIn.until(() -> invite.mInviteMsg != null, 5000);
        assertTrue(LoggedIn.texts(invite).toString(), loaded);
        assertEquals("邀请您入驻医生版", invite.mInviteMsg.weixinMsg);
        assertNotNull(invite.getSupportFragmentManager().findFragmentByTag("invite doctor"));
        // The badge page's detail link opens the invited doctors' list.
        new InviteDoctorWebViewClient(invite).shouldOverrideUrlLoading(new android.webkit.WebView(invite), "garsavio://show_badge_completion_detail");
        Activity list = LoggedIn.next(invite);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("邀请详情", "李医生", "已入驻", "20", "周医生", "待认证")), 5000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
    }

    @Test
    public void inviteSheetStillSharesAfterTheScreenTurns() throws Exception {
        ActivityController<InviteDoctorActivity> c = Robolectric.buildActivity(InviteDoctorActivity.class, new Intent()).setup();
        c.get().findViewById(R.id.invite_medal_new_btn_invite).performClick();
        // The sheet must be added under its tag before recreating; otherwise the test would not
        // cover the restored sheet.
        assertTrue(LoggedIn.until(() -> c.get().getSupportFragmentManager().findFragmentByTag("invite doctor") != null, 5000));
        c.recreate();
        LoggedIn.pass(200);
        // After recreate, the sheet is looked up on the new instance, where the fragment manager
        // put it back.
        DialogFragment sheet = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("invite doctor");
        sheet.getView().findViewById(R.id.invite_medal_tv_sms_share).performClick();
        // The SMS share starts an activity whose "sms_body" carries the invite text.
        assertEquals("我在用医生版，邀请您一起加入", shadowOf(c.get()).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void invitePatientEntryLeadsToTheCardAndApplicationsAreKept() throws Exception {
        // The entry page's URL is built from the test server's baseUrl.
        InvitePatientMessageEntryActivity entry = LoggedIn.open(InvitePatientMessageEntryActivity.class,
                new Intent().putExtra("ARG_WEB_URL", session.server.store().baseUrl + "/n_sub_site/h5app/garsavio/invite_patient"));
        entry.findViewById(R.id.goto_card).performClick();
        assertEquals(ExaminationCardActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        InviteCardApplyActivity apply = LoggedIn.open(InviteCardApplyActivity.class, new Intent());
        ((EditText) apply.findViewById(R.id.invite_card_apply_et_name)).setText("王立明");
        apply.findViewById(R.id.invite_card_apply_btn_submit).performClick();
        // With only the name filled in, submit must stop with the toast asking for the phone.
        assertEquals(apply.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.invite_card_apply_et_phone)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.invite_card_apply_et_hospital)).setText("北京协和医院");
        ((EditText) apply.findViewById(R.id.invite_card_apply_et_department)).setText("心血管内科");
        ((EditText) apply.findViewById(R.id.invite_card_apply_et_address)).setText("北京市东城区帅府园1号");
        apply.findViewById(R.id.invite_card_apply_btn_submit).performClick();
        // A complete form makes the apply screen finish. LoggedIn.next then gives the screen it
        // started, which must show the name and address.
        boolean finished = LoggedIn.until(apply::isFinishing, 5000);
        assertTrue(LoggedIn.texts(apply).toString(), finished);
        Activity done = LoggedIn.next(apply);
        assertTrue(LoggedIn.texts(done).toString(), LoggedIn.texts(done).containsAll(asList("王立明", "北京市东城区帅府园1号")));
        // The department typed in the form is kept in the stored application under "clinic".
        assertEquals("心血管内科", home().getJSONArray("card_applies").getJSONObject(0).getString("clinic"));

        InvitePatientListActivity patients = LoggedIn.open(InvitePatientListActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(patients).containsAll(asList("赵先生", "2025-12-01", "钱女士", "2025-12-05")), 5000);
        assertTrue(LoggedIn.texts(patients).toString(), shown);
    }

    /** Clicks the grid cell showing text. */
    private static void clickCell(View root, String text) {
        View v = find(root, text);
        // A missing cell fails here with its text as the message, instead of a null error further
        // on.
        assertNotNull(text, v);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) v.getParent();
        grid.performItemClick(v, grid.getPositionForView(v), 0);
    }

    private static View find(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. The walk
        // returns the first match depth-first, or null when there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JSONObject home() {
        // This is the per-doctor "home" data for d1001; the tests read its trial_registers and
        // card_applies arrays.
        return session.server.store().perDoctor("home", "d1001");
    }
}
