/*
 * Exercises the expert consultation screens in the consultation module, each test starting from
 * the logged-in session and its test server. Screens are opened directly or reached through the
 * activity a previous screen started. The tests poll with LoggedIn.until until the expected texts
 * appear, and check the referrals and experts the server stored in its groups data. Row clicks and
 * text lookups come from GroupJobsTest's static helpers. The local pick and referral helpers
 * select a row in a clinic list and fetch a stored referral by id.
 */
package me.garsavio.consultation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.consultation.referral.ReferralConfirmActivity;
import me.garsavio.consultation.referral.ReferralDetailActivity;
import me.garsavio.consultation.referral.ReferralExpertDetailActivity;
import me.garsavio.consultation.referral.ReferralListActivity;
import me.garsavio.consultation.referral.ReferralResultActivity;
import me.garsavio.consultation.volunteer.VolunteerListFragment;
import me.garsavio.support.utils.FragmentWrapperActivity;

import static java.util.Arrays.asList;
import static me.garsavio.doctorgroup.GroupJobsTest.clickRow;
import static me.garsavio.doctorgroup.GroupJobsTest.tap;
import static me.garsavio.doctorgroup.GroupJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Expert consultations: choose an expert, see them, apply, follow the referral. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ConsultationJobsTest {
    /**
     * Each test gets its own session, started before and whose server is stopped after the test.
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

    @Test
    public void chooseAnExpertByClinic() throws Exception {
        Activity confirm = LoggedIn.open(ReferralConfirmActivity.class, new Intent());
        // Confirming on the referral intro screen opens the expert application screen read below.
        confirm.findViewById(R.id.submit_button).performClick();
        Activity apply = LoggedIn.next(confirm);
        // Waits up to 5000 ms for both experts to be listed; the result is asserted with the
        // screen's texts as the failure message.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(apply).containsAll(asList("吴桐", "周海")), 5000);
        assertTrue(LoggedIn.texts(apply).toString(), shown);
        // Clicking the expert's row starts the expert detail screen, checked through the intent it
        // leaves.
        clickRow(apply.getWindow().getDecorView(), "周海");
        Intent detail = shadowOf(apply).getNextStartedActivity();
        assertEquals(ReferralExpertDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped expert's id e3001 in ARG_ID.
        assertEquals("e3001", detail.getStringExtra("ARG_ID"));
        // The clinic chooser lists clinics, then their sub-clinics; 外科 > 全部 keeps 外科's experts.
        me.garsavio.doctorgroup.GroupJobsTest.dailyData();
        apply.findViewById(R.id.choose_clinic_button).performClick();
        // The chooser is a popup window; its content holds a left list of clinics and a right list
        // of sub-clinics.
        android.view.View chooser = shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView();
        // The left pick must come first, since it fills the right list.
        pick(chooser.findViewById(R.id.clinic_listview_left), "外科");
        pick(chooser.findViewById(R.id.clinic_listview_right), "全部");
        // Picking "all" under a clinic keeps that clinic's expert and drops the other one.
        assertTrue(LoggedIn.until(() -> !LoggedIn.texts(apply).contains("周海") && LoggedIn.texts(apply).contains("吴桐"), 5000));
        // A sub-clinic filters by its own number: 内科 > 心血管内科 keeps 周海 only; 全部科室 shows every expert.
        apply.findViewById(R.id.choose_clinic_button).performClick();
        android.view.View again = shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView();
        pick(again.findViewById(R.id.clinic_listview_left), "内科");
        pick(again.findViewById(R.id.clinic_listview_right), "心血管内科");
        // A sub-clinic filters by its own number, so this time the other expert remains and the
        // first one is gone.
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(apply).contains("周海") && !LoggedIn.texts(apply).contains("吴桐"), 5000));
        apply.findViewById(R.id.choose_clinic_button).performClick();
        // The top-level "all clinics" entry restores every expert, without a pick in the right
        // list.
        pick(shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.clinic_listview_left), "全部科室");
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(apply).containsAll(asList("周海", "吴桐")), 5000));
    }

    @Test
    public void expertDetailAssessmentsAndApply() throws Exception {
        Activity detail = LoggedIn.open(ReferralExpertDetailActivity.class,
                new Intent().putExtra("ARG_ID", "e3001").putExtra("is_show", true));
        // The detail screen, opened for e3001 with is_show, shows the expertise, the name and an
        // assessment.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(detail).containsAll(asList("擅长复杂冠脉介入", "周海", "分析透彻，建议明确")), 5000);
        assertTrue(LoggedIn.texts(detail).toString(), shown);
        // Show-all opens the full assessment list, which loads its own data.
        detail.findViewById(R.id.assess_show_all_tv).performClick();
        Activity assess = LoggedIn.next(detail);
        LoggedIn.until(() -> LoggedIn.texts(assess).contains("回复很快"), 5000);

        detail.findViewById(R.id.apply_button).performClick();
        // The apply screen may be started later than the click, so the test waits until a started
        // intent is queued; peek leaves it for LoggedIn.next.
        LoggedIn.until(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000);
        submit(LoggedIn.next(detail));
    }

    /** The patient's details go to the server; an empty name is refused on the screen. */
    private void submit(Activity form) throws Exception {
        // The first submit, with every field empty, is refused by a toast asking for the patient's
        // name.
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入患者姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.patient_name_tv)).setText("李娜");
        ((EditText) form.findViewById(R.id.patient_cell_tv)).setText("13712345678");
        ((EditText) form.findViewById(R.id.description_tv)).setText("反复胸痛一周，心电图ST段压低");
        // With the name, phone and description filled in, the submit should finish the form and
        // start the result screen.
        form.findViewById(R.id.submit_button).performClick();
        boolean finished = LoggedIn.until(form::isFinishing, 5000);
        assertTrue(LoggedIn.texts(form).toString(), finished);
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(ReferralResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen's ARG_ID is the id of the stored referral, which carries the entered
        // name and the chosen expert.
        JSONObject made = referral(result.getStringExtra("ARG_ID"));
        assertEquals("李娜", made.optString("name"));
        assertEquals("e3001", made.optString("expert_id"));
        // After the application, the first stored expert's volunteer_info.left_num reads 1.
        assertEquals(1, session.server.store().data("groups").getJSONArray("experts").getJSONObject(0)
                .getJSONObject("volunteer_info").optInt("left_num"));
    }

    @Test
    public void pickAVolunteerExpert() throws Exception {
        // FragmentWrapperActivity hosts the fragment class given in its intent, with the title
        // from ARG_ACTIVITY_TITLE.
        Activity list = LoggedIn.open(FragmentWrapperActivity.class, new Intent()
                .putExtra("fragment_class", VolunteerListFragment.class).putExtra("ARG_ACTIVITY_TITLE", "名医义诊"));
        // The volunteer list shows one of the two experts and not the other.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).contains("周海") && !LoggedIn.texts(list).contains("吴桐"), 5000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // The list is a RecyclerView, so the row is tapped with touch events rather than
        // performItemClick.
        tap(find(list.getWindow().getDecorView(), "周海"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("e3001", detail.getStringExtra("ARG_ID"));
        // The detail is opened with is_show true, the same extra used in
        // expertDetailAssessmentsAndApply.
        assertTrue(detail.getBooleanExtra("is_show", false));
    }

    @Test
    public void followAConsultation() throws Exception {
        Activity list = LoggedIn.open(ReferralListActivity.class, new Intent());
        String row = "患者：张伟   会诊专家：周海";
        // The patient and expert row of the stored consultation; clicking it opens the result
        // screen, which shows that the patient has paid.
        LoggedIn.until(() -> LoggedIn.texts(list).contains(row), 5000);
        clickRow(list.getWindow().getDecorView(), row);
        Activity result = LoggedIn.next(list);
        LoggedIn.until(() -> LoggedIn.texts(result).contains("患者已付款"), 5000);

        // The detail of referral 6001 shows its description, expert and phone number.
        Activity detail = LoggedIn.open(ReferralDetailActivity.class, new Intent().putExtra("ARG_ID", "6001"));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(detail).containsAll(asList("胸闷气短两月，冠脉CTA示前降支狭窄", "周海", "13911112222")), 5000);
        assertTrue(LoggedIn.texts(detail).toString(), shown);
    }

    @Test
    public void consultationListAfterRotation() throws Exception {
        org.robolectric.android.controller.ActivityController<ReferralListActivity> screen =
                org.robolectric.Robolectric.buildActivity(ReferralListActivity.class, new Intent()).setup();
        // recreate destroys and rebuilds the activity the way a configuration change such as a
        // rotation does, restoring its saved state.
        screen.recreate();
        Activity list = screen.get();
        String row = "患者：张伟   会诊专家：周海";
        // Waits for the row to appear before counting how many times it is shown.
        LoggedIn.until(() -> LoggedIn.texts(list).contains(row), 5000);
        // One list is shown after the turn, not the restored one with a second on top.
        assertEquals(LoggedIn.texts(list).toString(), 1, java.util.Collections.frequency(LoggedIn.texts(list), row));
    }

    @Test
    public void chatOnAConsultation() throws Exception {
        // Opens the consultation chat 8801 directly; the messages it sends are stored on referral
        // 6001.
        Activity chat = LoggedIn.open(me.garsavio.consultationchat.chat.ConsultationChatActivity.class,
                new Intent().putExtra("ARG_ID", 8801));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(chat).containsAll(asList("收到，我看一下造影结果", "周主任您好，患者资料已上传")), 5000);
        assertTrue(LoggedIn.texts(chat).toString(), shown);
        ((EditText) chat.findViewById(R.id.problem_chat_input_bar_edit)).setText("造影图片稍后补充");
        chat.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // Waits until the text reaches the stored referral, then until the chat shows it, then
        // asserts.
        LoggedIn.until(() -> referral("6001").toString().contains("造影图片稍后补充"), 5000);
        LoggedIn.until(() -> LoggedIn.texts(chat).contains("造影图片稍后补充"), 3000);
        assertTrue(LoggedIn.texts(chat).toString(), LoggedIn.texts(chat).contains("造影图片稍后补充"));

        // A picked photo and a recorded voice go up through /files/upload/ and are sent by url.
        me.garsavio.foundation.event.EventBus2 bus = ((me.garsavio.consultationchat.chat.ConsultationChatActivity) chat).getEventBus();
        // A real 40 by 30 PNG is written to the cache dir so the image event points at a readable
        // file.
        java.io.File photo = new java.io.File(chat.getCacheDir(), "c.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        bus.post(new me.garsavio.chatcommon.event.ChatEvents.FinishImageInputEvent(photo.getPath()));
        String voice = me.garsavio.chatcommon.ChatFileUtils.getAudioPath("cvoice1");
        // The audio path comes from ChatFileUtils for the name cvoice1, and four bytes are written
        // there so the upload has a file.
        java.nio.file.Files.write(new java.io.File(voice).toPath(), new byte[]{1, 2, 3, 4});
        bus.post(new me.garsavio.chatcommon.event.ChatEvents.RecordFinishEvent(voice, 4));
        // Uploaded files are expected to be stored under the server's /media/ path.
        String media = session.server.baseUrl() + "/media/";
        // Polls for up to 6000 ms, counting referral 6001's image and audio messages whose url
        // lies under /media/.
        assertTrue(LoggedIn.until(() -> {
            JSONArray msgs = referral("6001").optJSONArray("messages");
            int files = 0;
            for (int i = 0; i < msgs.length(); i++) {
                JSONObject m = msgs.optJSONObject(i);
                if (("image".equals(m.optString("type")) || "audio".equals(m.optString("type"))) && m.optString("url").startsWith(media)) files++;
            }
            // Two matches are expected, one for the photo and one for the voice.
            return files == 2;
        }, 6000));
    }

    /**
     * Each row is built fresh with getView and no recycled view, so rows that are not laid out are
     * found too.
     */
    private static void pick(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The click passes no view and id 0, so the list's listener only gets the position.
            if (find(list.getAdapter().getView(i, null, list), text) != null) { list.performItemClick(null, i, 0); return; }
        }
        // Fails when no row shows exactly the given text.
        throw new AssertionError("no " + text);
    }

    /**
     * Returns the stored referral object with this id from the server's groups data, so later
     * changes to it are visible on the returned object.
     */
    private JSONObject referral(String id) {
        JSONArray refs = session.server.store().data("groups").optJSONArray("referrals");
        // Throws an AssertionError when no referral has the id.
        for (int i = 0; i < refs.length(); i++) if (refs.optJSONObject(i).optString("id").equals(id)) return refs.optJSONObject(i);
        throw new AssertionError("no referral " + id);
    }
}
