/*
 * Save action for the setting screen. It first reports the click to NBSEventTrace. If the toggle
 * is off it closes the setting. If it is on, it refuses a count of "0" and otherwise creates the
 * setting with the activity's current date and count.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import me.garsavio.GarsavioDoctorClient.R;

class SaveVolunteerClickListener implements android.view.View.OnClickListener {
	SaveVolunteerClickListener(PersonalVolunteerSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(view);
		if (!activity.mOpenOrCloseButton.isChecked()) {
			activity.closeVolunteer();
		} else {
			if ("0".equals(activity.count)) {
				activity.showToast(R.string.need_select_volunteer);
			} else {
				activity.createVolunteerAndUpdateView(activity.date, activity.count);
			}
		}
	}

	final me.garsavio.GarsavioDoctorClient.services.volunteer.PersonalVolunteerSettingActivity activity;

}
