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
        // On status 3 the data is stored before fillContent runs. Status 5 shows a network error
        // and status 2 shows loading. Other codes are ignored.
        if (3 == status) {
            activity.mExpertDetail = (DoctorDetail) model.getData();
            activity.fillContent();
            activity.dismissProgressDialog();
        } else if (5 == status) {
            activity.showToast(activity.getString(R.string.default_network_error));
            activity.dismissProgressDialog();
        } else if (2 == status) {
            activity.showProgressDialog(activity.getString(R.string.loading_hint));
        }
    }
}
