package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url = "garsavio://problem/emergency/detail")
public class EmergencyCallDetailActivity extends FragmentWraperActivity30 {
    /**
     * The requested class is ignored; this screen always hosts EmergencyCallDetailFragment.
     */
    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        return super.createFragment(EmergencyCallDetailFragment.class);
    }
}
