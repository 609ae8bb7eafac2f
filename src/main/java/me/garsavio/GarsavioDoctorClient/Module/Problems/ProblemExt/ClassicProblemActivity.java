/*
 * Hosts the classic problem list inside the shared fragment wrapper activity, reachable through
 * the subscribed_problems URL.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url = "garsavio://my.clinic/subscribed_problems/")
public class ClassicProblemActivity extends FragmentWraperActivity {

    @Override
    protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> clazz) {
        // The requested class is ignored; ClassicProblemFragment is always created.
        return super.createFragment(ClassicProblemFragment.class);
    }
}
