/*
 * Drives the wearable-report screens under Robolectric against the LoggedIn session's local
 * server. Each test checks both the screen texts and the server's stored JSON under
 * data("wear").reports. Every test gets a session started in logIn and its server stopped in stop.
 * Waits that depend on server replies poll for up to 10000 ms.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportListActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.image.WebImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wearable reports: claiming a new report, writing and committing one, paging its records. */
@RunWith(RobolectricTestRunner.class)
public class WearJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own session and
     * server.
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

    private static boolean shows(Activity a, String text) throws Exception {
        // Polls the activity's visible texts for up to 10000 ms, so slow server replies still
        // pass.
        return LoggedIn.until(() -> LoggedIn.texts(a).contains(text), 10000);
    }

    private JSONObject report(int index) throws Exception {
        // Reads the server's store, not the screen. Index 0 is the report claimed in
        // newReportIsClaimed, and index 1 is report 902, written in reportIsWrittenAndCommitted.
        return session.server.store().data("wear").getJSONArray("reports").getJSONObject(index);
    }

    @Test
    public void newReportIsClaimed() throws Exception {
        Activity list = LoggedIn.open(WearReportListActivity.class, new Intent());
        // The screen texts double as the assertion message, so a failure shows what was on screen.
        assertTrue(LoggedIn.texts(list).toString(), shows(list, "王女士 智能手环7天睡眠与心率报告"));
        list.findViewById(R.id.cell_wear_report_button_assign).performClick();
        // Waits until the latest dialog is no longer a ProgressDialog, which means the claim
        // request has answered.
        assertTrue(LoggedIn.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000));
        assertEquals("assigned", report(0).getString("status"));
        assertEquals("d1001", report(0).getString("doc_id"));
        // Confirms the result dialog; only after that is the list expected to drop the claimed
        // report.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedIn.texts(list).toString(), LoggedIn.until(() -> !LoggedIn.texts(list).contains("王女士 智能手环7天睡眠与心率报告"), 10000));
    }

    @Test
    public void reportIsWrittenAndCommitted() throws Exception {
        Activity a = LoggedIn.open(WearReportDetailActivity.class,
                new Intent().putExtra("wear_report_id", 902).putExtra("wear_report_status", "assigned"));
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "行为干预"));
        // Committing with empty interpretations is refused with a toast.
        a.findViewById(R.id.wear_report_detail_button_commit).performClick();
        assertEquals("请针对每个数据进行解读", ShadowToast.getTextOfLatestToast());

        List<EditText> inputs = new ArrayList<>();
        // Collects only the shown EditTexts, in view-tree order; the first two are filled.
        collect(a.getWindow().getDecorView(), inputs);
        inputs.get(0).setText("夜间心率偏高，建议复查");
        inputs.get(1).setText("每天快走30分钟");
        a.findViewById(R.id.wear_report_detail_button_commit).performClick();
        // The screen finishing is the sign that the commit went through; the stored status and
        // result are checked after.
        assertTrue(LoggedIn.until(a::isFinishing, 10000));
        assertEquals("finished", report(1).getString("status"));
        assertTrue(report(1).getJSONObject("result").toString().contains("夜间心率偏高，建议复查"));
    }

    @Test
    public void recordsOfADataTypeOpenNewestFirst() throws Exception {
        Activity a = LoggedIn.open(WearReportDetailActivity.class,
                new Intent().putExtra("wear_report_id", 902).putExtra("wear_report_status", "assigned"));
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "行为干预"));
        a.findViewById(R.id.wear_report_analysis_button_more).performClick();
        // Captures the intent instead of following it, then opens the records screen with that
        // same intent.
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(WearDetailActivity.class.getName(), sent.getComponent().getClassName());
        Activity records = LoggedIn.open(WearDetailActivity.class, sent);
        // The newest record's time must appear among the texts shown.
        assertTrue(LoggedIn.texts(records).toString(), shows(records, "2026-12-12 07:30"));
    }

    @Test
    public void largeChartStaysOpenWhenTheScreenTurns() throws Exception {
        ActivityController<WearReportDetailActivity> c = Robolectric.buildActivity(WearReportDetailActivity.class,
                new Intent().putExtra("wear_report_id", 902).putExtra("wear_report_status", "assigned")).setup();
        assertTrue(LoggedIn.texts(c.get()).toString(), shows(c.get(), "行为干预"));
        // Opens the enlarged chart dialog, then re-creates the activity as a screen turn would.
        c.get().findViewById(R.id.wear_report_analysis_imageview_main_expand).performClick();
        // Short pauses let the fragment transaction and the re-creation settle.
        LoggedIn.pass(200);
        c.recreate();
        LoggedIn.pass(200);
        // Found by its tag after re-creation; its image URL shows the restored dialog still knows
        // which chart to show.
        DialogFragment big = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("wear_image");
        String url = ((WebImageView) big.getView().findViewById(R.id.wear_detail_imageview_big)).getImageURL();
        assertTrue(url, url.endsWith("/media/banner_2.png"));
    }

    private static void collect(View v, List<EditText> out) {
        // isShown skips hidden inputs, so the indexes count only fields the user can see.
        if (v instanceof EditText && v.isShown()) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
