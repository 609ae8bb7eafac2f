/*
 * Drives patient screens end to end against the server that LoggedIn starts. Each test opens an
 * activity, waits with LoggedIn.until for texts that the server's data produces, then clicks
 * through dialogs and dropdowns. Each then checks both the UI and the server store through mine().
 * logIn starts a session and its main activity before each test, and stop shuts the server
 * afterwards. The static helpers clickRow, rows, clickText and find locate views by their visible
 * text rather than by id.
 */
package me.garsavio.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import me.garsavio.GarsavioDoctorClient.my.services.MyPatientActivity;
import me.garsavio.clinic.group.PatientGroupListResult;
import me.garsavio.support.base.CYBaseCompatActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patients jobs: patient groups, cards, fans, private cards, family records, transfers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PatientJobsTest {
    /**
     * One session per test instance; its server holds the store that mine reads.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    private JSONObject mine() {
        // The "patients" record of doctor d1001, whose groups, patients and transfers the tests
        // inspect after each action.
        return session.server.store().perDoctor("patients", "d1001");
    }

    /** Clicks the row of list whose texts hold text. */
    static void clickRow(ListView list, String text) {
        // Rows are built with getView(i, null, list) rather than read from the screen, so rows not
        // laid out are found too. The first row whose texts contain text is clicked with its
        // adapter id, and if no row matches, an AssertionError is thrown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (LoggedIn.texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of every row of list (laid out or not). */
    static List<String> rows(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        // Flattens the texts of all rows into one list in adapter order, so exact-equality checks
        // such as the filter assertion depend on that order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(LoggedIn.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    static void clickText(View root, String text) {
        View v = find(root, text);
        // The failure message lists every text under root, to show what was there instead.
        if (v == null) throw new AssertionError("no view " + text + " in " + LoggedIn.texts(root));
        v.performClick();
    }

    static View find(View v, String text) {
        // Depth-first search returning the first TextView whose whole text equals text; a partial
        // match does not count, and null means none was found.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void myPatientsGroupsAddAndDeleteGroup() throws Exception {
        // My ▸ 我的患者 opens MyPatientActivity.
        Activity a = LoggedIn.open(MyPatientActivity.class, new Intent());
        ExpandableListView list = a.findViewById(R.id.patient_group_list);
        // Waits until the groups have loaded; clicking 未分组 and 高血压随访 then expands them, so their
        // patients appear among the rows.
        LoggedIn.until(() -> rows(list).contains("高血压随访"), 3000);
        clickRow(list, "未分组");
        clickRow(list, "高血压随访");
        assertTrue(rows(list).toString(), rows(list).containsAll(asList("未分组", "高血压随访", "私人医生患者", "王先生", "李女士")));
        // The name filter keeps only the groups with a matching patient.
        ((EditText) a.findViewById(R.id.search_patient_et)).setText("李");
        // The expected flat rows are the one matching group, the text 1 shown with it, and then
        // the patient.
        assertEquals(asList("高血压随访", "1", "李女士"), rows(list));
        ((EditText) a.findViewById(R.id.search_patient_et)).setText("");

        // Dropdown ▸ 添加分组: an empty name is refused, a name is stored and shows in the list.
        PatientFragment f = (PatientFragment) ((MyPatientActivity) a).getSupportFragmentManager().findFragmentById(R.id.patient_fragment);
        // The right action bar image opens the fragment's dropdown, whose add-group entry creates
        // mAddNewGroupDialog.
        a.findViewById(R.id.actionbar_iv_right_image).performClick();
        f.mDropdown.getContentView().findViewById(R.id.menu_right_popup_add_group_tv).performClick();
        // The pause lets the dialog appear before its view is read.
        LoggedIn.pass(300);
        View dialog = f.mAddNewGroupDialog.getView();
        clickText(dialog, a.getString(android.R.string.ok));
        assertEquals(a.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) ((android.view.ViewGroup) dialog).getChildAt(0)).setText("糖尿病");
        // The name field is the dialog view's first child; after OK the new group must show both
        // in the list and in the stored groups array.
        clickText(dialog, a.getString(android.R.string.ok));
        boolean shown = LoggedIn.until(() -> rows(list).contains("糖尿病"), 3000);
        assertTrue(rows(list).toString(), shown);
        assertTrue(mine().getJSONArray("groups").toString().contains("糖尿病"));

        // A long press on a group offers to delete it with its patients.
        f.onItemLongClick(list, null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
        // The long press targets the flat position of group 1, which the later assertions show is
        // 高血压随访; confirming the delete_group dialog removes it.
        LoggedIn.pass(300);
        clickText(((me.garsavio.support.widget.AlertDialogFragment) f.getFragmentManager().findFragmentByTag("delete_group")).getView(),
                a.getString(R.string.ok));
        shown = LoggedIn.until(() -> !rows(list).contains("高血压随访"), 3000);
        assertTrue(rows(list).toString(), shown);
        assertFalse(mine().getJSONArray("groups").toString().contains("高血压随访"));
        // Patient 102 is also gone from the store, so deleting the group took its patient with it.
        assertFalse(mine().getJSONObject("patients").has("102"));
    }

    @Test
    public void patientCardEditRemarksAndDelete() throws Exception {
        NormalPatientCardActivity card = LoggedIn.open(NormalPatientCardActivity.class, new Intent().putExtra("patient_id", "101"));
        // Waits until the card shows the name, sex, age, height, group and service for patient 101
        // from the server.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(card).containsAll(asList("王先生", "男", "45", "172cm", "未分组", "图文问诊")), 3000);
        assertTrue(LoggedIn.texts(card).toString(), shown);

        // The header opens the remarks editor; a remark over 12 characters is refused.
        card.findViewById(R.id.pager_header_layout).performClick();
        // next returns the activity that the card started, here the remarks editor.
        AddOrModifyPatientActivity edit = (AddOrModifyPatientActivity) LoggedIn.next(card);
        ((EditText) edit.findViewById(R.id.nick_name_tv)).setText("一二三四五六七八九十一二三");
        // Saving a 13-character remark is refused with the 1-12 characters toast.
        edit.getCYClinicActionBar().getRightText().performClick();
        assertEquals("备注为1-12个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.nick_name_tv)).setText("老王");
        ((EditText) edit.findViewById(R.id.descripiton_et)).setText("血脂偏高");
        // A valid remark and description save; the editor finishes, and the alias is stored on
        // patient 101.
        edit.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(edit::isFinishing, 3000);
        assertTrue(LoggedIn.texts(edit).toString(), finished);
        assertEquals("老王", mine().getJSONObject("patients").getJSONObject("101").getString("user_alias"));

        // Dropdown ▸ delete ▸ confirm: the patient leaves my groups.
        card.getCYClinicActionBar().getRightText().performClick();
        // The dropdown's delete entry raises mDeletePatientDialog; OK removes patient 101 from the
        // store and finishes the card.
        card.mDropdown.getContentView().findViewById(R.id.menu_right_popup_delete_patient_tv).performClick();
        LoggedIn.pass(300);
        clickText(card.mDeletePatientDialog.getView(), card.getString(android.R.string.ok));
        finished = LoggedIn.until(card::isFinishing, 3000);
        assertTrue(LoggedIn.texts(card).toString(), finished);
        assertFalse(mine().getJSONObject("patients").has("101"));
    }

    @Test
    public void fansAndConsultsOpenTheCardToAdd() throws Exception {
        // My ▸ fans opens the fans list.
        LoggedIn.tab(main, R.id.main_tab_my);
        // The fans entry sits on the My tab, so the tab must be switched first.
        main.findViewById(R.id.my_fans_layout).performClick();
        Activity fans = LoggedIn.next(main);
        ListView list = fans.findViewById(R.id.cy_list_view);
        LoggedIn.until(() -> rows(list).contains("赵先生"), 3000);
        clickRow(list, "赵先生");
        // Clicking a fan opens NormalPatientCardToAddActivity.
        Activity toAdd = LoggedIn.next(fans);
        assertTrue(toAdd instanceof NormalPatientCardToAddActivity);

        // My patients ▸ add patient ▸ consulted patients.
        Activity related = LoggedIn.open(RelatedPatientActivity.class, new Intent());
        related.findViewById(R.id.my_consults_layout).performClick();
        Activity consults = LoggedIn.next(related);
        ListView list2 = consults.findViewById(R.id.cy_list_view);
        LoggedIn.until(() -> rows(list2).contains("孙女士"), 3000);
        // One already among my patients is not offered again.
        clickRow(list2, "王先生");
        // 王先生 is already shown as patient 101, so his consult row gives the already-added toast.
        assertEquals("您已添加过该患者！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardToAddOfAnUnknownPatientCloses() throws Exception {
        // The server answers success false ("患者不存在"): the card closes with a toast.
        NormalPatientCardToAddActivity card = LoggedIn.open(NormalPatientCardToAddActivity.class, new Intent().putExtra("patient_id", "99999"));
        // Waiting on isFinishing allows for the asynchronous load; the toast expected is the
        // generic load_failed string.
        boolean finished = LoggedIn.until(card::isFinishing, 3000);
        assertTrue(LoggedIn.texts(card).toString(), finished);
        assertEquals(card.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAFanToAGroup() throws Exception {
        NormalPatientCardToAddActivity card = LoggedIn.open(NormalPatientCardToAddActivity.class, new Intent().putExtra("patient_id", "104"));
        LoggedIn.until(() -> LoggedIn.texts(card).contains("赵先生"), 3000);
        card.findViewById(R.id.add_to_my_patient_button).performClick();
        AddOrModifyPatientActivity add = (AddOrModifyPatientActivity) LoggedIn.next(card);
        // Saving without a group is refused with a toast.
        add.getCYClinicActionBar().getRightText().performClick();
        assertEquals("请选择分组！", ShadowToast.getTextOfLatestToast());

        // The group picker lists my groups and returns the one picked.
        add.findViewById(R.id.group_tv).performClick();
        // The picker is started for result; the test runs it as its own activity from that intent,
        // then feeds its result back by hand.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectGroupActivity select = LoggedIn.open(SelectGroupActivity.class, pick);
        ListView groups = select.findViewById(R.id.group_list_view);
        LoggedIn.until(() -> rows(groups).contains("高血压随访"), 3000);
        clickRow(groups, "高血压随访");
        // receiveResult hands the picked group to add as a real return would; only after that does
        // saving succeed.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        add.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(add::isFinishing, 3000);
        assertTrue(LoggedIn.texts(add).toString(), finished);
        // Entry 1 of the stored groups now lists patient 104 among its patient_ids.
        assertTrue(mine().getJSONArray("groups").getJSONObject(1).getJSONArray("patient_ids").toString().contains("104"));
    }

    @Test
    public void privateCardShowsVipRecordsAndActions() throws Exception {
        PrivatePatientCardActivity card = LoggedIn.open(PrivatePatientCardActivity.class, new Intent().putExtra("patient_id", "103"));
        // Waits for the name, a combined sex, age and service line, the expiry text, a count, the
        // group and 切换档案 of private patient 103.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(card).containsAll(asList("郑女士", "女  58  私人医生", "2天后到期", "2", "私人医生患者", "切换档案")), 3000);
        assertTrue(LoggedIn.texts(card).toString(), shown);
        // Its actions: archive, diagnosis history, chat, family records, transfer.
        card.findViewById(R.id.pager_header_layout).performClick();
        // Each action is checked through what it started: an explicit action string, an extra
        // carrying record 5001 or patient 103, or the class of the next activity.
        assertEquals("me.garsavio.GarsavioDoctorClient.patient.ehr.PatientHealthArchiveActivity", shadowOf(card).getNextStartedActivity().getAction());
        card.findViewById(R.id.add_new_consult_tv).performClick();
        assertEquals("me.garsavio.GarsavioDoctorClient.patient.ehr.ConsultSumupActivity", shadowOf(card).getNextStartedActivityForResult().intent.getAction());
        card.findViewById(R.id.history_record_layout).performClick();
        assertEquals("5001", shadowOf(card).getNextStartedActivity().getStringExtra("ARG_EHR_ID"));
        card.findViewById(R.id.ask_problem_tv).performClick();
        assertEquals("103", shadowOf(card).getNextStartedActivity().getStringExtra("ARG_ID"));
        card.getCYClinicActionBar().getRightText().performClick();
        // The right action bar text opens the family records list.
        assertTrue(LoggedIn.next(card) instanceof FamilyEhrListActivity);
        card.findViewById(R.id.redirect_to_clinic_tv).performClick();
        assertTrue(LoggedIn.next(card) instanceof AppointActivity);
    }

    @Test
    public void familyRecordsOpenTheMembersCard() throws Exception {
        // Family records for patient 103 list herself and her son; clicking the son's row opens
        // his private card.
        FamilyEhrListActivity family = LoggedIn.open(FamilyEhrListActivity.class, new Intent().putExtra("ARG_ID", "103"));
        ListView list = family.findViewById(R.id.cy_list_view);
        boolean shown = LoggedIn.until(() -> rows(list).containsAll(asList("郑女士 (本人)", "郑小明 (儿子)")), 3000);
        assertTrue(rows(list).toString(), shown);
        clickRow(list, "郑小明 (儿子)");
        PrivatePatientCardActivity card = (PrivatePatientCardActivity) LoggedIn.next(family);
        // The member's own card: his sex, age and records, in none of my groups.
        int age = java.time.Period.between(java.time.LocalDate.of(2019, 5, 1), java.time.LocalDate.now()).getYears();
        // The age is computed from a fixed birth date to today, so the expected text stays right
        // as time passes; his card shows a count of 0.
        shown = LoggedIn.until(() -> LoggedIn.texts(card).containsAll(asList("0", "郑小明", "男  " + age + "  私人医生", "2天后到期")), 3000);
        assertTrue(LoggedIn.texts(card).toString(), shown);
        // Opened for a call only: no chat entry.
        assertEquals(View.GONE, card.findViewById(R.id.ask_problem_layout).getVisibility());
    }

    @Test
    public void transferToAPartnerClinic() throws Exception {
        // Opened for record 5001; a reason alone, with no department chosen, is refused with a
        // toast.
        AppointActivity appoint = LoggedIn.open(AppointActivity.class, new Intent().putExtra("ARG_EHR_ID", "5001"));
        EditText reason = appoint.findViewById(R.id.appoint_doctor_et_transfer_reason);
        reason.setText("需要做24小时动态血压监测");
        appoint.getCYClinicActionBar().getRightText().performClick();
        assertEquals(appoint.getString(R.string.please_select_department), ShadowToast.getTextOfLatestToast());
        // The clinic list popup offers departments by name, and choosing 内科 makes the submission
        // valid.
        appoint.findViewById(R.id.appoint_doctor_tv_clinic_list).performClick();
        clickText(appoint.mClinicPopupWindow.getContentView(), "内科");
        appoint.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(appoint::isFinishing, 3000);
        assertTrue(LoggedIn.texts(appoint).toString(), finished);
        // The first stored transfer holds the record 5001, clinic_no 1 for the department chosen,
        // and the reason typed.
        JSONObject t = mine().getJSONArray("transfers").getJSONObject(0);
        assertEquals("5001", t.getString("ehr_id"));
        assertEquals("1", t.getString("clinic_no"));
        assertEquals("需要做24小时动态血压监测", t.getString("reason"));
    }
}
