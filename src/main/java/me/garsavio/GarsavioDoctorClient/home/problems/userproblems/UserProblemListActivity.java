/*
 * Overrides createFragment to always build a UserProblemListFragment, whatever clazz is passed in.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.userproblems;

import android.support.v4.app.Fragment;

import me.garsavio.support.utils.FragmentWrapperActivity;

/**
 * Host of UserProblemListFragment, started by the implicit action named after this class with the
 * user's id and name as extras "b8" and "b9"; those extras become the fragment's arguments.
 */
public class UserProblemListActivity extends FragmentWrapperActivity {

    @Override
    protected Fragment createFragment(Class<? extends Fragment> clazz) {
        Fragment fragment = new UserProblemListFragment();
        // Extras pass through unchanged as arguments; if the activity is started without extras,
        // the arguments are null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
