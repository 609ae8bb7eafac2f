/*
 * Network callback for the volunteer-status request of PersonalVolunteerShowActivity. Both
 * outcomes first run the inherited ErrorToastListener handling. On success it stores and displays
 * the VolunteerInfo. On failure it blocks the update control and shows a status error toast.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class ShowVolunteerRequestCallback extends ErrorToastListener {
    final PersonalVolunteerShowActivity activity;

    ShowVolunteerRequestCallback(PersonalVolunteerShowActivity activity, Context con) {
        super(con);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation netOp, NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(netOp, result);
        VolunteerInfo detail = (VolunteerInfo) result.getResponseContent();
        // A null response leaves mDetail and the displayed view as they were.
        if (detail != null) {
            this.activity.mDetail = detail;
            this.activity.updateView(detail);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation netOp, Exception exceptionData) {
        super.operationExecutedFailed(netOp, exceptionData);
        // With no status loaded, the update control no longer responds to clicks.
        this.activity.mUpdatePersonalVolunteer.setClickable(false);
        this.activity.showToast(this.activity.getResources().getString(R.string.personal_volunteer_status_error));
    }
}
