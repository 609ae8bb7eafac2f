/*
 * Shows the diagnosis history list for one EHR. The activity gets mEhrID from its launch extras
 * and hands it to a DiagnoseHistoryListFragment as its "ARG_EHR_ID" argument.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.patient.DiagnoseHistoryListFragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

public class DiagnoseHistoryActivity extends CYBaseCompatActivity {
    @IntentArgs(key = "ARG_EHR_ID")
    protected String mEhrID;

    public DiagnoseHistoryActivity() {
        // Empty default, kept when the launch extras carry no "ARG_EHR_ID".
        this.mEhrID = "";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("病程记录");
        final DiagnoseHistoryListFragment diagnoseHistoryListFragment = new DiagnoseHistoryListFragment();
        // The tag lookup finds a fragment the manager restored after recreation, so a second list
        // is not stacked over it.
        if (this.getSupportFragmentManager().findFragmentByTag("DiagnoseHistoryListFragment") == null) {
            final Bundle bundle = new Bundle();
            bundle.putString("ARG_EHR_ID", this.mEhrID);
            diagnoseHistoryListFragment.setArguments(bundle);
            this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, diagnoseHistoryListFragment, "DiagnoseHistoryListFragment").commit();
        }
    }
}
