/*
 * Feeds the expert detail model's results into the expert detail activity, filling the page from
 * the loaded DoctorDetail and managing the progress dialog around the request.
 */
package me.garsavio.consultation.referral;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.DoctorDetail;
import me.garsavio.support.model.BaseModel;

class ExpertDetailModelListener implements BaseModel.OnModelStatusChangedListener {
    final ReferralExpertDetailActivity activity;

    ExpertDetailModelListener(ReferralExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        // On STATUS_LOADED the data is stored before fillContent runs. STATUS_ERROR shows a network error
        // and STATUS_LOADING shows loading. Other codes are ignored.
        if (BaseModel.STATUS_LOADED == status) {
            activity.mExpertDetail = (DoctorDetail) model.getData();
            // fillContent works from mExpertDetail, so the assignment above must come first. The
            // progress dialog closes only after the page is filled.
            activity.fillContent();
            activity.dismissProgressDialog();
        } else if (BaseModel.STATUS_ERROR == status) {
            activity.showToast(activity.getString(R.string.default_network_error));
            activity.dismissProgressDialog();
        } else if (BaseModel.STATUS_LOADING == status) {
            activity.showProgressDialog(activity.getString(R.string.loading_hint));
        }
    }
}
