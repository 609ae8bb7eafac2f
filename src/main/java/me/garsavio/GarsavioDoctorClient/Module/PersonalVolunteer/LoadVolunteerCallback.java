/*
 * Receives the outcome of a volunteer request and either passes the parsed status to the activity
 * or shows a short toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Shows the loaded volunteer state; a failure is told in a toast.
 */
class LoadVolunteerCallback implements WebOperation.OperationCallback {
    private final PersonalVolunteerActivity mActivity;
    /**
     * Kept apart from the activity so the toast uses the context the caller passed in.
     */
    private final Context mContext;

    LoadVolunteerCallback(PersonalVolunteerActivity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // A null response, or content of any other type, takes the failure route with no
        // exception, so the user still sees the toast.
        Object content = response == null ? null : response.getResponseContent();
        if (content instanceof VolunteerStatusInfo) {
            mActivity.updateView((VolunteerStatusInfo) content);
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mContext, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
    }
}
