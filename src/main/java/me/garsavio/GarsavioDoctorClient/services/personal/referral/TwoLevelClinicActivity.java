/*
 * Hosts TwoLevelClinicFragment as a clinic picker and returns the choice to the caller. On first
 * creation it adds a new fragment under a fixed tag, passing the intent extras as its arguments.
 * After recreation it finds that fragment by tag and sets itself as the fragment's listener again.
 * onSelected puts the choice into the result intent under the keys OnlineReferralActivity reads,
 * then finishes.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYBaseCompatActivity;

public class TwoLevelClinicActivity extends CYBaseCompatActivity implements TwoLevelClinicFragment.ClinicSelectListener{

	Fragment mFragment;
	public static final String TAG_TWO_LEVEL_CLINIC = "two_level_clinic";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getString(R.string.choose_clinic));

		// A saved state means the system may already have restored the fragment, and adding a new
		// one would put a second fragment on screen.
		if (savedInstanceState != null) {
			mFragment = getSupportFragmentManager().findFragmentByTag(TAG_TWO_LEVEL_CLINIC);
			if (mFragment != null) {
				// The restored fragment lost the listener, which is kept in a field only.
				((TwoLevelClinicFragment) mFragment).mClinicSelectListener = this;
			}
		}
		if (mFragment == null) {
			mFragment = TwoLevelClinicFragment.newInstance(this);
		
			// The extras carry clinic_no, which the fragment processor copies into mFirstClinicNo
			// to choose the starting group.
			mFragment.setArguments(getIntent().getExtras());

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			// The tag must match the lookup above, or a recreated activity would not find this
			// fragment.
			ft.add(android.R.id.content, mFragment, TAG_TWO_LEVEL_CLINIC);
			ft.commit();
		}
		
	}

	@Override
	public void onSelected(String clinicNo, String secondClinicNo, String secondClinicName) {
		
		Intent i = new Intent();
		
		// Both numbers are null when the all-clinics row was chosen.
		i.putExtra("clinic_no", clinicNo);
		i.putExtra("second_clinic_no", secondClinicNo);
		i.putExtra("clinic_name", secondClinicName);

		this.setResult(RESULT_OK, i);
		finish();
		
	}
}
