/*
 * Reacts to the reply to a create request. On success it opens PersonalVolunteerShowActivity
 * through NV.o and finishes the setting screen, so going back does not return to the form. The
 * response content is not read here, and failures get only the base ErrorToastListener handling.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class CreateVolunteerCallback extends ErrorToastListener {

	CreateVolunteerCallback(PersonalVolunteerSettingActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		
		NV.o(activity, PersonalVolunteerShowActivity.class);
		activity.finish();
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,
			Exception exception) {
		super.operationExecutedFailed(operation, exception);
	}

	final PersonalVolunteerSettingActivity activity;

}
