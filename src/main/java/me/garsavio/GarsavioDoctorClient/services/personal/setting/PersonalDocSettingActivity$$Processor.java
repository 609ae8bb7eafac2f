/*
 * Sets activity_service_list as PersonalDocSettingActivity's layout and binds its
 * ServiceListFragment field to the support fragment with id service_list_fragment, passing the
 * field's current value to getV4Fragment.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PersonalDocSettingActivity$$Processor<T extends PersonalDocSettingActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(final T t, Context context) {
		return R.layout.activity_service_list;
	}

	@Override
	protected void bindViewsInternal(final T t) {
		t.mServiceListFragment = (ServiceListFragment) getV4Fragment(t, R.id.service_list_fragment, t.mServiceListFragment);
	}

}
