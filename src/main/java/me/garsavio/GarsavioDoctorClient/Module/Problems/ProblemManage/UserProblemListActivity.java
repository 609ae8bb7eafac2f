/*
 * Hosts the fragment listing one user's problems; createFragment ignores the class it is given and
 * always builds UserProblemListFragment.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;

@ActivityMarker
public class UserProblemListActivity extends FragmentWraperActivity {

    @Override
    protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> class1) {
        return super.createFragment(UserProblemListFragment.class);
    }
}
