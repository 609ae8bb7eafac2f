/*
 * Wraps AboutAndHelpFragment in an activity, creating that fragment whatever class is passed in.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;

public class AboutAndHelpActivity extends FragmentWraperActivity30 {
    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        return super.createFragment(AboutAndHelpFragment.class);
    }
}
