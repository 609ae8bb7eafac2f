/*
 * Drives the referral result screen from its model. Loading shows a hint, a loaded
 * ReferralStatusResult is passed to updateView, and errors show the default network error toast.
 */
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
        if (BaseModel.STATUS_LOADED == status) {
            // mDetail is overwritten even when the data is null, so a load without data clears any
            // earlier result the activity held.
            activity.mDetail = (ReferralStatusResult) model.getData();
            // STATUS_LOADED with null data shows the network error instead of updating the view.
            // dismissProgressDialog is called on both STATUS_LOADED paths and on STATUS_ERROR.
            if (activity.mDetail != null) {
                activity.updateView(activity.mDetail);
                activity.dismissProgressDialog();
            } else {
                activity.showToast(activity.getString(R.string.default_network_error));
                activity.dismissProgressDialog();
            }
        } else if (BaseModel.STATUS_ERROR == status) {
            activity.showToast(activity.getString(R.string.default_network_error));
            activity.dismissProgressDialog();
        } else if (BaseModel.STATUS_LOADING == status) {
            activity.showProgressDialog(activity.getString(R.string.loading_hint));
        }
    }
}
