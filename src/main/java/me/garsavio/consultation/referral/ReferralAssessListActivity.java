/*
 * Hosts the assessment list for one doctor. The doctor id arrives as the ARG_ID extra, is copied
 * into the arguments of a new ReferralAssessListFragment, and that fragment is placed in the
 * referral_assess_list container.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;

import me.garsavio.consultation.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "activity_referral_assess_list")
public class ReferralAssessListActivity extends CYBaseCompatActivity {
    private ReferralAssessListFragment fragment;

    @IntentArgs(key = "ARG_ID")
    protected String mDoctorId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.referral_doctor_assess);
        this.fragment = new ReferralAssessListFragment();
        Bundle args = new Bundle();
        // The arguments reuse the ARG_ID key, which the fragment's processor reads back into its
        // mDoctorId.
        args.putString("ARG_ID", this.mDoctorId);
        this.fragment.setArguments(args);
        // The fragment is added only on a fresh start; after recreation the restored one is kept.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.referral_assess_list, this.fragment).commit();
        }
    }
}
