/*
 * Tracks the join request sent by AddGroupActivity.submit. While loading it shows a submitting
 * progress dialog. On success it finishes the activity and sends a local broadcast asking the
 * group detail screen to refresh. On failure it shows the exception text in ConfirmDialog.
 */
package me.garsavio.doctorgroup.apply;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import me.garsavio.doctorgroup.R;
import me.garsavio.support.model.BaseModel;

class SubmitStatusListener implements BaseModel.OnModelStatusChangedListener {
    final AddGroupActivity activity;

    SubmitStatusListener(AddGroupActivity activ) {
        activity = activ;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        if (status == BaseModel.STATUS_LOADED) {
            activity.finish();
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(
                    new Intent("me.garsavio.GarsavioDoctorClient.group_detail_refresh"));
            activity.dismissProgressDialog();
        } else if (status == BaseModel.STATUS_ERROR) {
            activity.dismissProgressDialog();
            // A null exception, or one whose text is empty, only dismisses the progress dialog and
            // shows nothing else.
            if (e != null) {
                String tip = e.toString();
                if (!TextUtils.isEmpty(tip))
                    activity.showConfirmDialog(tip);
            }
        } else if (status == BaseModel.STATUS_LOADING) {
            activity.showProgressDialog(activity.getString(R.string.submitting));
        }
    }
}
