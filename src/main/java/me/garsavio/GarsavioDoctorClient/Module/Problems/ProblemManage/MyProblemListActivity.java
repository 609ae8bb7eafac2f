/*
 * Shows the problem list screen by forcing the wrapper's fragment factory to build a
 * MyProblemListFragment and keeping it in mFragment.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url = "garsavio://problem/list/")
public class MyProblemListActivity extends FragmentWraperActivity {

    protected MyProblemListFragment mFragment;

    /* (non-Javadoc)
     * @see me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity#createFragment(java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected CommonListFragment<?> createFragment(
            Class<? extends CommonListFragment<?>> clazz) {
        // The clazz argument is ignored and MyProblemListFragment.class is passed instead, so the
        // cast matches the class that was requested from the parent.
        mFragment = (MyProblemListFragment)super.createFragment(MyProblemListFragment.class);
        return mFragment;
    }
}
