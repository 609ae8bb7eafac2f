/*
 * Wraps ReviewedProblemFragment in an activity reachable through its ActivityUrl; createFragment
 * ignores its argument and always supplies that fragment class to the base activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url = "garsavio://problem/review/reviewed_problem_list/")
@ActivityMarker
public class ReviewedProblemActivity extends FragmentWraperActivity {

    @Override
    protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> class1) {
        return super.createFragment(ReviewedProblemFragment.class);
    }
}
