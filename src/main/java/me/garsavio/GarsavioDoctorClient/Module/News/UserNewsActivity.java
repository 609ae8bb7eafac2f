/*
 * Hosts the news list: createFragment ignores the class it is given and always asks the base
 * FragmentWraperActivity for a UserNewsFragment.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import me.garsavio.GarsavioDoctorClient.Base.CommonListFragment;
import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityMarker
@ActivityUrl(url = "garsavio://medical.news/list/")
public class UserNewsActivity extends FragmentWraperActivity {

	@Override
	protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> cls) {
		return super.createFragment(UserNewsFragment.class);
	}
}
