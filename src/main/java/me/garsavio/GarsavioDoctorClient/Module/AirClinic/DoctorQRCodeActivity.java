package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Intent;
import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

/**
 * Activity包装二维码Fragment
 * 
 */
@ActivityUrl(url = "garsavio://cloud_clinic/doctor_qr")
public class DoctorQRCodeActivity extends FragmentWraperActivity30 {
    /**
     * Holds the created fragment so activity results can be passed on to it.
     */
    private Fragment mFragment = null;

    @Override
    protected Fragment createFragment(Class<? extends Fragment> f) {
        mFragment = super.createFragment(DoctorQRCodeFragment.class);
        return mFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment, where the share manager consumes it; this relies on
        // createFragment having already run, since mFragment starts null.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
