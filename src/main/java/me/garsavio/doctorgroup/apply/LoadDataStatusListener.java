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
        if (status == 3) {
            ApplyConditionResult result = (ApplyConditionResult) model.getData();
            activity.mConditionTv.setText(result.mCondition);
            activity.dismissProgressDialog();
        } else if (status == 5) {
            activity.showToast(activity.getString(R.string.default_network_error));
            activity.dismissProgressDialog();
        } else if (status == 2) {
            activity.showProgressDialog(activity.getString(R.string.loading_hint));
        }

    }
}
