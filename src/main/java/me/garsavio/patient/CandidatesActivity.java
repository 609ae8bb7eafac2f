/*
 * Hosts the paged candidate list. The patient_type extra chooses the title and is passed on to
 * CandidatesListFragment, which uses it to pick one of the two URL templates.
 */
package me.garsavio.patient;

import android.os.Bundle;

import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

public class CandidatesActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "patient_type")
    protected int mPatientType;

    /**
     * Both templates take the page number through %d; the list fragment fills it in.
     */
    public static final String mGetMyFansUrl = "/clinic/my_patient/fans/?page=%d";

    public static final String mGetMyConsultUrl = "/clinic/my_patient/consults/?page=%d";

    private CandidateType mCandidateType;

    public static enum CandidateType {
        My_Fans,
        My_Consults
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 means fans and 1 means consults; any other value throws
        // ArrayIndexOutOfBoundsException.
        mCandidateType = CandidateType.values()[mPatientType];

        if (mCandidateType == CandidateType.My_Fans) {
            setTitle(R.string.my_fans_title);
        } else if (mCandidateType == CandidateType.My_Consults) {
            setTitle(R.string.my_consult_title);
        }

        // After recreation the fragment manager restores the existing fragment, so returning here
        // avoids adding a second copy.
        if (savedInstanceState != null) return;
        CandidatesListFragment fragment = new CandidatesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("patient_type", mPatientType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "candidates_fragment").commit();
    }

}
