/*
 * Robolectric tests that drive the health-record screens as a logged-in doctor, then read the
 * server's store to check what was saved. Each test opens a screen with an ARG_EHR_ID extra and
 * waits for known texts of record 5001 or 5002. It then acts on views, or calls lifecycle and
 * result callbacks directly, and reads the record back through ehr(). Waits go through
 * LoggedIn.until, whose boolean is asserted with the screen's texts as the message, so a timeout
 * reports what was actually on screen.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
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

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.IntentConstants;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health record jobs: the archive, pregnancy history, diagnosis history, consultation sum-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EhrJobsTest {
    /**
     * One session per test instance: logIn starts it, stop shuts down its server, and ehr() reads
     * that server's store.
     */
    private final LoggedIn session = new LoggedIn();

    /**
     * Runs before every test, so each screen opens with the session already started.
     */
    @Before
    public void logIn() throws Exception {
        session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    /**
     * Reads doctor d1001's "patients" data, its "ehr" map and then the record by id; optJSONObject
     * gives null when the id is absent, and callers then fail on their next get.
     */
    private JSONObject ehr(String id) {
        return session.server.store().perDoctor("patients", "d1001").optJSONObject("ehr").optJSONObject(id);
    }

    /**
     * Collects the texts under a fragment's root view; used for the archive's pager pages.
     */
    private static List<String> texts(Fragment f) {
        return LoggedIn.texts(f.getView());
    }

    @Test
    public void archiveKeepsBasicDataHistoryAndAllergies() throws Exception {
        // The controller is kept so the same activity can be paused and resumed later; setup()
        // brings it to the resumed state.
        ActivityController<PatientHealthArchiveActivity> c = Robolectric.buildActivity(PatientHealthArchiveActivity.class,
                new Intent().putExtra("ARG_EHR_ID", "5001")).setup();
        PatientHealthArchiveActivity a = c.get();
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(a).containsAll(asList("1968-03-12", "女", "158cm", "60kg", "已婚")), 3000);
        assertTrue(LoggedIn.texts(a).toString(), shown);
        // Pages are cast by position: index 0 must be the basic-info fragment and index 1 the
        // history fragment, so a change in page order breaks these casts.
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        BasicInfoFragment basic = (BasicInfoFragment) pages.get(0);
        HealthHistoryFragment history = (HealthHistoryFragment) pages.get(1);
        shown = LoggedIn.until(() -> texts(history).containsAll(asList("一般", "阑尾炎", "原发性高血压", "青霉素", "父亲高血压")), 3000);
        assertTrue(texts(history).toString(), shown);

        // A changed marital status is saved when the screen is left.
        new MarriageDialogListener(basic).onClick(null, 1);
        // Leaving the screen is what saves the choice made at index 1. The store is polled first
        // and then asserted plainly, so a slow or missing write fails with the stored value
        // visible.
        c.pause();
        LoggedIn.until(() -> "未婚".equals(ehr("5001").optJSONObject("user_info").optString("married")), 3000);
        assertEquals("未婚", ehr("5001").getJSONObject("user_info").getString("married"));

        // Add an allergy: the name is required.
        c.resume();
        // The add button starts a form for result; the started intent is replayed into a real form
        // activity through LoggedIn.open.
        history.getView().findViewById(R.id.add_allergies_tv).performClick();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        KeyValueEditTextLayoutAddActivity form = LoggedIn.open(KeyValueEditTextLayoutAddActivity.class, add);
        // Submitting with an empty name must only show the toast checked next, without closing the
        // form.
        form.getCYClinicActionBar().getRightText().performClick();
        assertEquals("过敏项名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.title_tv)).setText("海鲜");
        ((EditText) form.findViewById(R.id.content_tv)).setText("荨麻疹");
        // With a name and content filled in, submitting should finish the form once the allergy is
        // stored.
        form.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(form::isFinishing, 3000);
        assertTrue(LoggedIn.texts(form).toString(), finished);
        // The new allergy is expected at index 1, after the allergy record 5001 already holds.
        JSONArray allergies = ehr("5001").getJSONArray("allergic_history_v2");
        assertEquals("海鲜", allergies.getJSONObject(1).getString("title"));
        // The form's result intent is handed to the fragment by hand; the new texts appear in the
        // history page only after that.
        history.onActivityResult(IntentConstants.REQCODE_ADD_ALLEGY, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(texts(history).containsAll(asList("海鲜", "荨麻疹")));
    }

    @Test
    public void pregnancyHistoryIsLoadedAndSavedOnBack() throws Exception {
        // The record id goes in as an int here, while the other tests pass strings.
        EHRPregnancyDetailActivity a = LoggedIn.open(EHRPregnancyDetailActivity.class, new Intent().putExtra("ARG_EHR_ID", 5002));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(a).containsAll(asList("顺产", "3.2kg", "母乳喂养")), 3000);
        assertTrue(LoggedIn.texts(a).toString(), shown);
        // Back triggers the save. The presence of growth_history is the signal that the pregnancy
        // object was written; the birth way is then read from birth_history.
        a.onBackPressed();
        boolean stored = LoggedIn.until(() -> ehr("5002").optJSONObject("pregnancy").has("growth_history"), 3000);
        assertTrue(String.valueOf(ehr("5002").optJSONObject("pregnancy")), stored);
        assertEquals("顺产", ehr("5002").getJSONObject("pregnancy").getJSONObject("birth_history").getString("give_birth_way"));
    }

    @Test
    public void backBeforeThePregnancyHistoryLoadsKeepsIt() throws Exception {
        // Opening and pressing back both happen while the test holds the store's monitor, so any
        // server work that needs that monitor waits until back has been pressed.
        synchronized (session.server.store()) { // the server answers only after back is pressed
            EHRPregnancyDetailActivity a = LoggedIn.open(EHRPregnancyDetailActivity.class, new Intent().putExtra("ARG_EHR_ID", 5002));
            a.onBackPressed();
        }
        // Gives the delayed load and save time to run, then requires that the stored birth way is
        // still the original one.
        LoggedIn.pass(3000);
        assertEquals("顺产", ehr("5002").getJSONObject("pregnancy").getJSONObject("birth_history").getString("give_birth_way"));
    }

    @Test
    public void sumUpBecomesTheNewestHealthRecord() throws Exception {
        ConsultSumupActivity a = LoggedIn.open(ConsultSumupActivity.class, new Intent().putExtra("ARG_EHR_ID", "5001"));
        ((EditText) a.findViewById(R.id.consult_sumup_et_desc)).setText("血压波动，晨起头晕");
        // Only the description is filled, so the first submit must stop at the missing-drug
        // message.
        a.getCYClinicActionBar().getRightText().performClick();
        assertEquals(a.getString(R.string.please_input_drug), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.consult_sumup_et_present_drugs)).setText("氨氯地平10mg");
        ((EditText) a.findViewById(R.id.consult_sumup_et_judge)).setText("高血压2级");
        ((EditText) a.findViewById(R.id.consult_sumup_et_suggest)).setText("一周后复诊");
        a.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        // Three records: the two record 5001 already had plus the new sum-up, which is appended at
        // index 2.
        assertEquals(3, ehr("5001").getJSONArray("health_records").length());

        // The diagnosis history lists it first.
        DiagnoseHistoryActivity history = LoggedIn.open(DiagnoseHistoryActivity.class, new Intent().putExtra("ARG_EHR_ID", "5001"));
        ListView list = history.findViewById(R.id.cy_list_view);
        LoggedIn.until(() -> rows(list).contains("血压波动，晨起头晕"), 3000);
        // Today's date in the default time zone, formatted as the new row's label is expected to
        // begin.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.indexOf(today + " 线上咨询 王立明医生 记录") < rows.indexOf("复诊，血压控制可"));
        // A tap opens the record's page.
        String id = ehr("5001").getJSONArray("health_records").getJSONObject(2).getString("id");
        // Position equals the header count, which is the first data row below any header views;
        // the started activity's url must carry that id.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("/ehr/emr/primary_doctor/health_record/" + id + "/", shadowOf(history).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pastIllnessIsEditedInPlace() throws Exception {
        // The extras open entry 11 of record 5001's past_history_v2 for editing rather than as a
        // new item.
        DiseaseHistoryActivity a = LoggedIn.open(DiseaseHistoryActivity.class, new Intent().putExtra("ARG_EHR_ID", "5001")
                .putExtra("ARG_RECORD_TYPE", "past_history_v2").putExtra("ARG_EHR_DISEASE_HISTORY_ID", "11").putExtra("ARG_ACTIVITY_IS_NEW_ADD", false));
        LoggedIn.until(() -> LoggedIn.texts(a).contains("阑尾切除术"), 3000);
        // An emptied name must be refused with a toast before anything is saved.
        a.mDiseaseNameTV.setText("");
        a.getCYClinicActionBar().getRightText().performClick();
        assertEquals("请输入疾病/外伤名称！", ShadowToast.getTextOfLatestToast());
        a.mDiseaseNameTV.setText("急性阑尾炎");
        a.getCYClinicActionBar().getRightText().performClick();
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        // Edited in place: the entry stays at index 0, its title changes and its operation_info is
        // kept.
        JSONObject item = ehr("5001").getJSONArray("past_history_v2").getJSONObject(0);
        assertEquals("急性阑尾炎", item.getString("title"));
        assertEquals("阑尾切除术", item.getJSONObject("info").getString("operation_info"));
    }

    @Test
    public void habitsChangedAreSavedWhenTheArchiveIsLeft() throws Exception {
        PatientHealthArchiveActivity a = LoggedIn.open(PatientHealthArchiveActivity.class, new Intent().putExtra("ARG_EHR_ID", "5001"));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.ehr_view_pager)).setCurrentItem(2);
        LoggedIn.until(() -> LoggedIn.texts(a).contains("不吸烟"), 3000);
        HabitFragment habit = null;
        // The habits fragment is found by type among the manager's fragments; if none is there,
        // habit stays null and the next line throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof HabitFragment) habit = (HabitFragment) f;
        // Plays the smoking-years editor returning "10年" as its result.
        habit.onActivityResult(IntentConstants.REQCODE_MODIFY_SMOKE_YEARS, Activity.RESULT_OK, new Intent().putExtra("ARG_NEW_TEXT_INFO", "10年"));
        a.onBackPressed();
        // The whole habit_v2 JSON text is searched for "10年", so the test does not depend on which
        // key holds it; the smoke value must stay unchanged.
        LoggedIn.until(() -> ehr("5001").optJSONObject("habit_v2").toString().contains("10年"), 3000);
        assertTrue(ehr("5001").getJSONObject("habit_v2").toString(), ehr("5001").getJSONObject("habit_v2").toString().contains("10年"));
        assertEquals("不吸烟", ehr("5001").getJSONObject("habit_v2").getString("smoke"));
    }

    @Test
    public void aChoiceOpenWhenTheArchiveIsRecreatedCloses() throws Exception {
        // The controller is kept so that recreate() can rebuild the activity as a rotation does.
        ActivityController<PatientHealthArchiveActivity> c = Robolectric.buildActivity(PatientHealthArchiveActivity.class,
                new Intent().putExtra("ARG_EHR_ID", "5001")).setup();
        PatientHealthArchiveActivity a = c.get();
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.ehr_view_pager)).setCurrentItem(2);
        LoggedIn.until(() -> LoggedIn.texts(a).contains("不吸烟"), 3000);
        HabitFragment habit = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof HabitFragment) habit = (HabitFragment) f;
        // Clicking the smoking row opens a choice dialog; pass(300) gives it time to show.
        habit.smokeLayout.performClick();
        LoggedIn.pass(300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Rotating recreates the screen; the choices' listener can't come back, so no dialog stays.
        c.recreate();
        LoggedIn.pass(300);
        // After recreation, the new activity's fragment manager must hold no fragment with the
        // dialog's tag.
        assertEquals(null, c.get().getSupportFragmentManager().findFragmentByTag("PatientHealthArchiveActivity.Dialog_choose"));
    }

    /**
     * Inflates every adapter row with no view to reuse and gathers its texts in row order; an
     * empty adapter gives an empty list.
     */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(LoggedIn.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }
}
