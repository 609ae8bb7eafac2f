/*
 * Supplies the time-setting activity's layout resource and fills its day radio group, slot layout
 * and empty view by looking each id up on the activity. Each getView call also receives the
 * field's current value, and the activity's methods dereference these three fields.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PersonalDocTimeSetActivity$$Processor<T extends PersonalDocTimeSetActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		return R.layout.activity_account_time_setting;
	}

	@Override
	protected void bindViewsInternal(T t) {
		t.mDaysRadioGroup = (RadioGroup) getView(t, R.id.phone_time_radiogroup_days, t.mDaysRadioGroup);
		t.mPhoneTimeLayout = (LinearLayout) getView(t, R.id.phone_time_layout, t.mPhoneTimeLayout);
		t.mEmptyView = getView(t, R.id.empty_view, t.mEmptyView);
	}
}
