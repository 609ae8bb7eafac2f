/*
 * Toggles the user's sign-up for the conference and acts as the callback of its own request. A tap
 * posts the opposite of the current isSignup and shows the submitting dialog. Success clears the
 * stored detail and redraws. Failure closes the dialog and shows a toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.view.View;

import java.util.Locale;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;

/**
 * Signs up for the conference, or cancels the sign-up (/api/news/conference/<id>/signup/ with
 * signup=1 or 0); the detail is read again afterwards so the button shows the new state.
 */
class RegisterButtonListener implements View.OnClickListener, WebOperation.OperationCallback {
    private final ConferenceActivity mActivity;

    RegisterButtonListener(ConferenceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the detail is loaded, the current state is unknown, so the tap is ignored.
        if (mActivity.conferenceDetail == null) {
            return;
        }
        String url = String.format(Locale.US, "/api/news/conference/%d/signup/", mActivity.conferenceId);
        // If isSignup is true the request sends "0" to cancel; if it is false it sends "1" to sign
        // up.
        new ApiRequest(url, null, new String[] {"signup", mActivity.conferenceDetail.isSignup ? "0" : "1"},
                HttpMethod.POST, this).sendOperation(mActivity.getScheduler());
        mActivity.showDialog(R.string.submitting, "submitting");
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        mActivity.dismissDialog("submitting");
        // Clearing the detail stops further taps at the check in onClick until the detail arrives
        // again.
        mActivity.conferenceDetail = null;
        mActivity.reloadView();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // The dialog is closed on both paths, so it never stays up.
        mActivity.dismissDialog("submitting");
        mActivity.showToast(R.string.general_load_list_failed);
    }
}
