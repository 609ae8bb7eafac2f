/*
 * On a successful info request, runs the base handling, then passes the parsed VolunteerInfo to
 * PersonalVolunteerOpenActivity.updateView. If the content is null, the view is left unchanged.
 * Failures get only the base ErrorToastListener handling.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class VolunteerInfoCallback extends ErrorToastListener {

	VolunteerInfoCallback(PersonalVolunteerOpenActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		super.operationExecutedSuccess(operation, result);
		VolunteerInfo detail = (VolunteerInfo)result.getResponseContent();
		if (detail != null) {
			activity.updateView(detail);
		}
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,
			Exception exception) {
		super.operationExecutedFailed(operation, exception);
	}

	final PersonalVolunteerOpenActivity activity;

}
