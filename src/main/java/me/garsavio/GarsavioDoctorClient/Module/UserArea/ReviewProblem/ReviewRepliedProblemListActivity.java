/*
 * Wraps ReviewRepliedProblemListFragment in an activity: createFragment ignores the class it is
 * given and always hands the base activity that fragment class.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;

public class ReviewRepliedProblemListActivity extends FragmentWraperActivity {
    @Override
    protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> class1) {
        return super.createFragment(ReviewRepliedProblemListFragment.class);
    }
}
