/*
 * Callback for the doctor-detail load of RecommendRateActivity. A HomepageData answer with at
 * least as many details as HomepageData.NAMES fills three rate and hint views. Anything else calls
 * showError. It writes straight into the activity's package-visible view fields, so those must be
 * set up before the load is sent.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.view.View;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Module.AirClinic.DoctorHomepageActivity.HomepageData;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Shows the three indexes of the doctor detail (HomepageData.NAMES order: recommendation,
 * attitude, skill), each with its hint; a missing answer or index list shows the failed-load view.
 */
class PhotoChosenCallback implements WebOperation.OperationCallback {
    private final RecommendRateActivity mActivity;

    PhotoChosenCallback(RecommendRateActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // The detail count is checked against NAMES before the fixed indexes 0, 1 and 2 are read
        // below.
        if (!(content instanceof HomepageData) || ((HomepageData) content).mDetails == null
                || ((HomepageData) content).mDetails.size() < HomepageData.NAMES.length) {
            mActivity.showError();
            return;
        }
        HomepageData data = (HomepageData) content;
        // The error panel is hidden before the figures are written, so a successful reload after a
        // failure clears it.
        mActivity.findViewById(R.id.empty_view).setVisibility(View.GONE);
        HomepageData.ServiceDetail recommend = data.getDetail(0);
        mActivity.mRecommendRateView.setText(recommend.mDoctorRate);
        mActivity.mRecommendRateHintView.setText(recommend.mHint);
        HomepageData.ServiceDetail attitude = data.getDetail(1);
        mActivity.mAttitudeView.setText(attitude.mDoctorRate);
        mActivity.mAttitudeHintView.setText(attitude.mHint);
        HomepageData.ServiceDetail skill = data.getDetail(2);
        mActivity.mSkillsView.setText(skill.mDoctorRate);
        mActivity.mSkillHintView.setText(skill.mHint);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showError();
    }
}
