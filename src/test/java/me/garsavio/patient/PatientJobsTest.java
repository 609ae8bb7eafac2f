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

/** Patients jobs G4, G5, G11-G14: patient groups, cards, fans, private cards, family records, transfers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PatientJobsTest {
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
        return session.server.store().perDoctor("patients", "d1001");
    }

    /** Clicks the row of list whose texts hold text. */
    static void clickRow(ListView list, String text) {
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
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(LoggedIn.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view " + text + " in " + LoggedIn.texts(root));
        v.performClick();
    }

    static View find(View v, String text) {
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
        LoggedIn.until(() -> rows(list).contains("高血压随访"), 3000);
        clickRow(list, "未分组");
        clickRow(list, "高血压随访");
        assertTrue(rows(list).toString(), rows(list).containsAll(asList("未分组", "高血压随访", "私人医生患者", "王先生", "李女士")));
        // The name filter keeps only the groups with a matching patient.
        ((EditText) a.findViewById(R.id.search_patient_et)).setText("李");
        assertEquals(asList("高血压随访", "1", "李女士"), rows(list));
        ((EditText) a.findViewById(R.id.search_patient_et)).setText("");

        // Dropdown ▸ 添加分组: an empty name is refused, a name is stored and shows in the list.
        PatientFragment f = (PatientFragment) ((MyPatientActivity) a).getSupportFragmentManager().findFragmentById(R.id.patient_fragment);
        a.findViewById(R.id.actionbar_iv_right_image).performClick();
        f.mDropdown.getContentView().findViewById(R.id.menu_right_popup_add_group_tv).performClick();
        LoggedIn.pass(300);
        View dialog = f.mAddNewGroupDialog.getView();
        clickText(dialog, a.getString(android.R.string.ok));
        assertEquals(a.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) ((android.view.ViewGroup) dialog).getChildAt(0)).setText("糖尿病");
        clickText(dialog, a.getString(android.R.string.ok));
        LoggedIn.until(() -> rows(list).contains("糖尿病"), 3000);
        assertTrue(mine().getJSONArray("groups").toString().contains("糖尿病"));

        // A long press on a group offers to delete it with its patients.
        f.onItemLongClick(list, null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
        LoggedIn.pass(300);
        clickText(((me.garsavio.support.widget.AlertDialogFragment) f.getFragmentManager().findFragmentByTag("delete_group")).getView(),
                a.getString(R.string.ok));
        LoggedIn.until(() -> !rows(list).contains("高血压随访"), 3000);
        assertFalse(mine().getJSONArray("groups").toString().contains("高血压随访"));
        assertFalse(mine().getJSONObject("patients").has("102"));
    }
}
