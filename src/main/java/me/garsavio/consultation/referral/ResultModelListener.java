package me.garsavio.consultation.referral;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ReferralStatusResult;
import me.garsavio.support.model.BaseModel;

class ResultModelListener implements BaseModel.OnModelStatusChangedListener {
    final ReferralResultActivity activity;

    ResultModelListener(ReferralResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        if (3 == status) {
            activity.mDetail = (ReferralStatusResult) model.getData();
            // Status 3 with null data shows the network error instead of updating the view.
            // dismissProgressDialog is called on both status 3 paths and on status 5.
            if (activity.mDetail != null) {
                activity.updateView(activity.mDetail);
                activity.dismissProgressDialog();
            } else {
                activity.showToast(activity.getString(R.string.default_network_error));
                activity.dismissProgressDialog();
            }
        } else if (5 == status) {
            activity.showToast(activity.getString(R.string.default_network_error));
            activity.dismissProgressDialog();
        } else if (2 == status) {
            activity.showProgressDialog(activity.getString(R.string.loading_hint));
        }
    }
}
