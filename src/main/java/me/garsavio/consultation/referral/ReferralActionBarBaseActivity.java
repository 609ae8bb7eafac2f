/*
 * Base screen for the referral flow. After the standard setup it sets the consultation-apply title
 * and puts an introduction icon on the action bar's right image, whose clicks go to
 * ReferralGuideClickListener.
 */
package me.garsavio.consultation.referral;

import android.os.Bundle;

import me.garsavio.consultation.R;
import me.garsavio.support.base.CYBaseCompatActivity;

public class ReferralActionBarBaseActivity extends CYBaseCompatActivity {
    private void initActionBar() {
        getCYClinicActionBar().getRightImage().setImageResource(R.drawable.icon_referral_introduction);
        getCYClinicActionBar().getRightImage().setOnClickListener(new ReferralGuideClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(R.string.consultation_apply));
        // Runs after super.onCreate, so the action bar must exist by then.
        initActionBar();
    }
}
