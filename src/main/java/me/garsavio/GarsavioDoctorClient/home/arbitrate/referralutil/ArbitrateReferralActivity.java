/*
 * Hosts a clinic-picking fragment across the whole content area and sends the chosen clinic back
 * to the caller as an activity result, then closes. After recreation it reuses the fragment it
 * finds by tag and makes itself that fragment's listener again. On a fresh start it builds a new
 * fragment and gives it the launching intent's extras as arguments.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.CYBaseCompatActivity;

public class ArbitrateReferralActivity extends CYBaseCompatActivity
        implements ArbitrateReferralFragment.OnClinicSelectListener
{
    @Override
    public void onCreate(final Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        setTitle(getString(R.string.choose_clinic));

        // A non-null bundle means the activity is being recreated, so the fragment manager may
        // already hold the fragment under its tag.
        if (savedInstance != null)
        {
            mFragment = getSupportFragmentManager().findFragmentByTag(TAG_TWO_LEVEL_CLINIC);
            if (mFragment != null)
            {
                // The restored fragment lost the listener, which is kept in a field only.
                ((ArbitrateReferralFragment) mFragment).mClinicSelectListener = this;
            }
        }

        if (mFragment == null)
        {
            mFragment = ArbitrateReferralFragment.newInstance(this);
            // The fragment reads the "clinic_no" extra from these arguments to choose which
            // left-hand row starts selected.
            mFragment.setArguments(getIntent().getExtras());

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The tag has to match the lookup in the restore branch, or recreation would stack a
            // second fragment on top of the first.
            fragmentTransaction.add(android.R.id.content, mFragment, TAG_TWO_LEVEL_CLINIC);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onSelected(String firstClinc, String secondClinc, String clincName)
    {
        Intent indent = new Intent();
        // Callers read the result under these keys; "second_clinic_no" is null when the user picks
        // the placeholder "all" row.
        indent.putExtra("clinic_no", firstClinc);
        indent.putExtra("second_clinic_no", secondClinc);
        indent.putExtra("clinic_name", clincName);

        setResult(RESULT_OK, indent);

        finish();
    }

    public static final String TAG_TWO_LEVEL_CLINIC = "ArbitrateReferralActivity";

    Fragment mFragment;
}
