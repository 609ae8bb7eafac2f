/*
 * Hosts a reward request detail screen by always wrapping a ClinicRewardDetailFragment, whatever
 * class is requested.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;

public class ClinicRewardDetailActivity extends FragmentWraperActivity30 {

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        return super.createFragment(ClinicRewardDetailFragment.class);
    }
}
