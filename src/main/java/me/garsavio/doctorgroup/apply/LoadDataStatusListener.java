/*
 * Follows the join-condition request from AddGroupActivity. Loading shows a progress dialog, a
 * loaded result puts the condition text into mConditionTv, and an error shows a generic network
 * message. Both finished states dismiss the dialog.
 */
package me.garsavio.doctorgroup.apply;

import me.garsavio.doctorgroup.R;
import me.garsavio.groupapply.ApplyConditionResult;
import me.garsavio.support.model.BaseModel;

class LoadDataStatusListener implements BaseModel.OnModelStatusChangedListener {
    final AddGroupActivity activity;

    LoadDataStatusListener(AddGroupActivity activ) {
        activity = activ;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        if (status == BaseModel.STATUS_LOADED) {
            ApplyConditionResult result = (ApplyConditionResult) model.getData();
            // This writes the activity's view field directly, so the activity's views must already
            // be bound when the load finishes.
            activity.mConditionTv.setText(result.mCondition);
            activity.dismissProgressDialog();
        } else if (status == BaseModel.STATUS_ERROR) {
            activity.showToast(activity.getString(R.string.default_network_error));
            activity.dismissProgressDialog();
        } else if (status == BaseModel.STATUS_LOADING) {
            activity.showProgressDialog(activity.getString(R.string.loading_hint));
        }

    }
}
