/*
 * Gives the activity processor the layout for DeptChooseActivity. After that layout is set, it
 * fills the left and right ListView fields by id lookup and cast.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class DeptChooseActivity$$Processor<T extends DeptChooseActivity>
		extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T container, android.content.Context ctx) {
		return R.layout.activity_choose_dept;
	}

	@Override
	protected void bindViewsInternal(T activity) {
		activity.mLeftListView = (android.widget.ListView)
				getView(activity, R.id.dept_left, activity.mLeftListView);
		activity.mRightListView = (android.widget.ListView)
				getView(activity, R.id.dept_right, activity.mRightListView);
	}
}
