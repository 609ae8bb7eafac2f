package me.garsavio.doctorgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor groups: a group's detail, joining, members, academic activities (H5-H8, H11-H13). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GroupJobsTest {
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
    public void groupDetailShowsMembersAndActivitiesAndQuits() throws Exception {
        Activity detail = LoggedIn.open(GroupDetailActivity.class, new Intent().putExtra("ARG_ID", 501));
        LoggedIn.until(() -> LoggedIn.texts(detail).contains("钱伟"), 5000);
        assertTrue(LoggedIn.texts(detail).toString(), LoggedIn.texts(detail).containsAll(asList(
                "心血管疾病诊疗集团", "心血管专科医生协作团队", "高血压用药新进展", "王立明")));
        // A passed normal member quits after confirming.
        detail.findViewById(R.id.group_member_quit_btn).performClick();
        LoggedIn.pass(200);
        click(dialog(detail, "dialog_for_make_sure"), "确定");
        LoggedIn.until(detail::isFinishing, 5000);
        assertNull(member("501", "d1001"));
    }

    /** The stored membership of docId in group gid, or null. */
    private JSONObject member(String gid, String docId) throws Exception {
        org.json.JSONArray groups = session.server.store().data("groups").getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (!groups.getJSONObject(i).optString("id").equals(gid)) continue;
            org.json.JSONArray ms = groups.getJSONObject(i).getJSONArray("members");
            for (int j = 0; j < ms.length(); j++) if (ms.getJSONObject(j).optString("doctor_id").equals(docId)) return ms.getJSONObject(j);
        }
        return null;
    }

    /** The views of the dialog fragment shown under tag. */
    static View dialog(Activity a, String tag) {
        android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment)
                ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + LoggedIn.texts(root));
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
