/*
 * Wraps ReviewingProblemFragment in an activity reachable through its ActivityUrl; createFragment
 * disregards the class argument and always passes that fragment class to the base activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url = "garsavio://problem/review/reviewing/")
@ActivityMarker
public class ReviewingProblemActivity extends FragmentWraperActivity {
    @Override
    protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> class1) {
        return super.createFragment(ReviewingProblemFragment.class);
    }
}
