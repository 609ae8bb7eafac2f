/*
 * Supplies the simple-list layout for DoctorTitleChooseActivity and binds its list_view ListView
 * field.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorTitleChooseActivity$$Processor<T extends DoctorTitleChooseActivity>
		extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T container, android.content.Context ctx) {
		return R.layout.activity_simple_list;
	}

	@Override
	protected void bindViewsInternal(T activity) {
		activity.mListView = (android.widget.ListView)
				getView(activity, R.id.list_view, activity.mListView);
	}
}
