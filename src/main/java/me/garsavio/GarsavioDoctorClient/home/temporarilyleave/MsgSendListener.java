/*
 * Reacts to the outcome of sending a notice. On a loaded result it shows the server's message and
 * closes the activity only when the result reports success; on an error it shows a network error
 * toast. The progress dialog is dismissed in both cases.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import android.app.ProgressDialog;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.model.BaseModel;

class MsgSendListener implements BaseModel.OnModelStatusChangedListener {
    final TemporarilyLeaveActivity activity;
    final ProgressDialog dialog;

    MsgSendListener(TemporarilyLeaveActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onModelStatusChanged(BaseModel baseModel, int modelStatus, Exception exception) {
        switch (modelStatus) {
            // sent
            case BaseModel.STATUS_LOADED:
                SendResult data = (SendResult) baseModel.getData();
                // The message is shown whether or not the send succeeded, so after a rejected send
                // the user sees the server's reason and stays on the screen.
                this.activity.showToast(data.errorMsg);
                if (data.success) {
                    this.activity.finish();
                }
                this.dialog.dismiss();
                return;
            // failed
            case BaseModel.STATUS_ERROR:
                this.dialog.dismiss();
                this.activity.showToast(R.string.network_error);
                return;
            default:
                return;
        }
    }
}
