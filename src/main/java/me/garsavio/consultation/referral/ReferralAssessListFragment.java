/*
 * Shows one doctor's assessments in a recycler list. Each row uses ReferralAssessViewHolder, and
 * the data model is a DoctorAssessListModel built from mDoctorId, which comes from the ARG_ID
 * argument.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;

import me.garsavio.consultation.doctor.DoctorAssessListModel;
import me.garsavio.cyrecycler.CYRecyclerListFragment;
import me.garsavio.cyrecycler.DataModel;
import me.garsavio.g7anno.annotation.IntentArgs;

public class ReferralAssessListFragment extends CYRecyclerListFragment {

    @IntentArgs(key = "ARG_ID")
    protected String mDoctorId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getAdapter().setHolderForObject(ReferralAssessViewHolder.class, ReferralAssessViewHolder.LAYOUT_ID);
    }

    @Override
    public DataModel createListViewModel() {
        // mDoctorId must be set before this runs; if it is null, the request path holds the text
        // null.
        return new DoctorAssessListModel(getAppContext(), this.mDoctorId);
    }
}
