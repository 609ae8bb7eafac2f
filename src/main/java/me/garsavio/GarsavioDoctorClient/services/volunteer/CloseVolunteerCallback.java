/*
 * Handles the reply to a close request sent from the setting screen. On success it reads the
 * parsed VolunteerInfo: if its success flag is true it shows the close-success message and
 * finishes the activity, otherwise it shows a fixed toast and the screen stays open.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class CloseVolunteerCallback extends ErrorToastListener {

	CloseVolunteerCallback(PersonalVolunteerSettingActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		VolunteerInfo info = (VolunteerInfo)result.getResponseContent();
		if (info.success) {
			activity.showToast(R.string.personal_volunteer_status_close_success);
			activity.finish();
		} else {
			activity.showToast("2131166174请求成功");
		}
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation,
			Exception exception) {
		// The base ErrorToastListener handling runs first, so its error report comes before the
		// screen's own close-failure message.
		super.operationExecutedFailed(operation, exception);
		activity.showToast(R.string.personal_volunteer_status_close_fail);
	}

	final PersonalVolunteerSettingActivity activity;

}
