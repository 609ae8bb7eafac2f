/*
 * Wires PersonalVolunteerSettingActivity to its layout. It assigns each annotated view field by
 * looking up its view id in activity_volunteer_setting. It also restores the two annotated
 * arguments, keyed "arg_data" and "arg_modify", from the bundle it is handed.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class PersonalVolunteerSettingActivity$$Processor<T extends PersonalVolunteerSettingActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {

	@Override
	protected void bindViewsInternal(T target) {
		target.mOpenOrCloseButton = (ToggleButton) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_setting_status_button, target.mOpenOrCloseButton);
		target.mSetCount = (TextView) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_setting_count_text, target.mSetCount);
		target.mCountLayout = (RelativeLayout) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_setting_count, target.mCountLayout);
		target.mDateLayout = (RelativeLayout) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_setting_time, target.mDateLayout);
		target.mSetDate = (TextView) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_setting_time_text, target.mSetDate);
	}

	@Override
	protected void parseExtrasInternal(T target, android.os.Bundle savedInstanceState) {
		// A null bundle leaves both fields at their declared defaults, a null info and false for
		// modify.
		if (savedInstanceState != null) {
			// The key is checked first so that a bundle without "arg_data" keeps the existing info
			// instead of overwriting it with null.
			if (savedInstanceState.containsKey("arg_data"))
				target.mVolunteerInfo = (me.garsavio.GarsavioDoctorClient.services.volunteer.VolunteerInfo)savedInstanceState.get("arg_data");
			// Passing the current value as the default keeps mIsModify unchanged when "arg_modify"
			// is absent.
			target.mIsModify = savedInstanceState.getBoolean("arg_modify", target.mIsModify);
		}
	}

	@Override
	protected int layoutResource(T target, Context context) {
		return me.garsavio.GarsavioDoctorClient.R.layout.activity_volunteer_setting;
	}

}
