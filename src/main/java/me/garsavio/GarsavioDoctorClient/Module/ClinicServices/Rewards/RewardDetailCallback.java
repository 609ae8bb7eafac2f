/*
 * Receives the reward detail request's answer. A RewardDetail is stored on the fragment, a null
 * image list is normalised to an empty one, and then the fragment draws its views. A wrong answer,
 * or a fragment that is no longer attached, goes to showError.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import me.garsavio.Common.Network.WebOperation;

/**
 * Shows the loaded reward detail, or the retry view.
 */
class RewardDetailCallback implements WebOperation.OperationCallback {
    private final ClinicRewardDetailFragment mFragment;

    RewardDetailCallback(ClinicRewardDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A fragment that is not attached is sent down the failure path too, and that path also
        // checks isAdded, so nothing is drawn on a detached fragment.
        if (!(content instanceof ClinicRewardDetailFragment.RewardDetail) || !mFragment.isAdded()) {
            operationExecutedFailed(op, null);
            return;
        }
        mFragment.mDetail = (ClinicRewardDetailFragment.RewardDetail) content;
        // A missing image list becomes an empty list before loadViews runs, so the code after it
        // never sees a null mImageList.
        if (mFragment.mDetail.mImageList == null) {
            mFragment.mDetail.mImageList = new java.util.ArrayList<String>();
        }
        mFragment.loadViews();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (mFragment.isAdded()) {
            mFragment.showError();
        }
    }
}
