/*
 * Activity registered under the add_reg/detail URL. It always hosts AddRegDetailFragment, whatever
 * fragment class the base class asks it to create.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url = "garsavio://cloud_clinic/add_reg/detail")
@ActivityMarker
public class AddRegDetailActivity extends FragmentWraperActivity30 {
    @Override
    protected Fragment createFragment(Class<? extends Fragment> classFragment) {
        return super.createFragment(AddRegDetailFragment.class);
    }
}
