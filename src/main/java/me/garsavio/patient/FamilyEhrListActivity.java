/*
 * Shows one user's family record list inside an embedded FamilyRecordFragment, passing it the user
 * id from the launch extras.
 */
package me.garsavio.patient;

import android.os.Bundle;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "family_record_list")
public class FamilyEhrListActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "ARG_ID")
    protected String mPatientUserId;

    @ViewBinding(idStr = "service_list_fragment")
    protected FamilyRecordFragment mFamilyRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.family_patients_list);
        // Relies on the fragment field being bound during super.onCreate; an absent ARG_ID extra
        // passes null.
        mFamilyRecordFragment.setUserID(mPatientUserId);

    }
}
