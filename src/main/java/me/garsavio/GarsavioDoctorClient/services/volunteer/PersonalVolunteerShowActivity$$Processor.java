/*
 * Wires PersonalVolunteerShowActivity to the activity_volunteer_show layout. It binds the three
 * text views and the update button by id, and attaches a click listener to the update button.
 * There are no bundle arguments to restore.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public class PersonalVolunteerShowActivity$$Processor<T extends PersonalVolunteerShowActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {

	@Override
	protected void bindViewsInternal(T target) {
		// The update button is looked up twice: once here to attach the listener, and again below
		// to fill mUpdatePersonalVolunteer. If the view is not found, no listener is set.
		android.view.View view = getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_show_update_button, null);
		if (view != null)
			view.setOnClickListener(new me.garsavio.GarsavioDoctorClient.services.volunteer.ToSetVolunteerClickListener2(this, target));
		target.mPersonalVolunteerTime = (TextView) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_show_begin_or_end_time, target.mPersonalVolunteerTime);
		target.mPersonalVolunteerCount = (TextView) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_show_count_text, target.mPersonalVolunteerCount);
		target.mPersonalVolunteerRemainderCount = (TextView) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_show_remainder_text, target.mPersonalVolunteerRemainderCount);
		target.mUpdatePersonalVolunteer = (Button) getView(target, me.garsavio.GarsavioDoctorClient.R.id.personal_volunteer_show_update_button, target.mUpdatePersonalVolunteer);
	}

	@Override
	protected int layoutResource(T target, Context context) {
		return me.garsavio.GarsavioDoctorClient.R.layout.activity_volunteer_show;
	}

}
