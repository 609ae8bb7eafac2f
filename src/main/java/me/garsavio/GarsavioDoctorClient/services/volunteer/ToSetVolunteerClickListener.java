/*
 * Click listener that reports the click to NBSEventTrace and then forwards the clicked view to
 * PersonalVolunteerOpenActivity.toSetPersonalVolunteerActivity. It holds a reference to that
 * activity's processor as well as the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

class ToSetVolunteerClickListener implements android.view.View.OnClickListener {
	ToSetVolunteerClickListener(PersonalVolunteerOpenActivity$$Processor processor, PersonalVolunteerOpenActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(view);
		activity.toSetPersonalVolunteerActivity(view);
	}

	final me.garsavio.GarsavioDoctorClient.services.volunteer.PersonalVolunteerOpenActivity$$Processor processor;
	final me.garsavio.GarsavioDoctorClient.services.volunteer.PersonalVolunteerOpenActivity activity;
}
