/*
 * Reacts to the doctor info model on the expert detail screen. Loading shows a progress dialog and
 * an error shows a toast. A successful load either stops, asks for confirmation or moves on to the
 * submit screen.
 */
package me.garsavio.consultation.referral;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.ConsultationDoctorList;
import me.garsavio.support.model.BaseModel;

class DoctorInfoModelListener implements BaseModel.OnModelStatusChangedListener {
    final ReferralExpertDetailActivity activity;

    DoctorInfoModelListener(ReferralExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        if (status == BaseModel.STATUS_LOADED) {
            activity.dismissProgressDialog();
            activity.mDoctorInfo = (ConsultationDoctorList.ConsultationDoctor) model.getData();
            if (activity.mDoctorInfo != null) {
                // A negative price shows the stop_service_hint toast and goes no further. A null
                // result does nothing beyond closing the progress dialog.
                if (activity.mDoctorInfo.mPrice < 0) {
                    activity.showToast(R.string.stop_service_hint);
                } else {
                    if (activity.isVolunteer && activity.mDoctorInfo.mVolunteer != null
                            && activity.mDoctorInfo.mVolunteer.mIsVolunteer) {
                        // A volunteer request for a volunteer doctor whose mLeftNum is at or below
                        // zero shows the confirm dialog with that price and returns. For example,
                        // a doctor with mLeftNum 2, or a request that is not a volunteer one,
                        // falls through to gotoReferralSubmit.
                        if (activity.mDoctorInfo.mVolunteer.mLeftNum <= 0) {
                            activity.showConfirmDialog(activity.mDoctorInfo.mPrice);
                            return;
                        }
                    }
                    activity.gotoReferralSubmit();
                }
            }
        } else if (status == BaseModel.STATUS_ERROR) {
            activity.showToast(activity.getString(R.string.load_failed));
            activity.dismissProgressDialog();
        } else if (status == BaseModel.STATUS_LOADING) {
            activity.showProgressDialog(activity.getString(R.string.loading));
        }
    }
}
