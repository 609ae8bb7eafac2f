/*
 * Receives the server's answer to a reward claim. A successful SolveResult stores the returned
 * phone number on the loaded detail, sets the reward list refresh flag and redraws. An
 * unsuccessful one shows the server's error message, or a general failure text when that message
 * is empty.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * A granted claim reveals the patient's phone (the detail shows the dial field) and marks the
 * reward list for reload; a refused one shows the server's message.
 */
class SolveCallback implements WebOperation.OperationCallback {
    private final ClinicRewardDetailFragment mFragment;

    SolveCallback(ClinicRewardDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // A wrong answer type, or a detached fragment, produces only the generic failure toast,
        // and that toast too needs the fragment to be attached.
        if (!(content instanceof ClinicRewardDetailFragment.SolveResult) || !mFragment.isAdded()) {
            operationExecutedFailed(op, null);
            return;
        }
        ClinicRewardDetailFragment.SolveResult result = (ClinicRewardDetailFragment.SolveResult) content;
        // If the claim succeeded but no detail is loaded, the code takes the else branch. It then
        // shows mErrorMsg, or the generic text, instead of storing the phone number.
        if (result.mSucc && mFragment.mDetail != null) {
            mFragment.mDetail.mCellphone = result.mPhoneNum;
            // The flag is set before the redraw, so the list screen reloads the next time it
            // checks RefreshManager.
            RefreshManager.setRefresh(RefreshManager.RefreshType.REWARD_LIST_REFRESH);
            mFragment.loadViews();
        } else {
            // A null or empty error message falls back to the generic load failure string.
            Toast.makeText(mFragment.getActivity(), TextUtils.isEmpty(result.mErrorMsg)
                    ? mFragment.getString(R.string.general_load_list_failed) : result.mErrorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (mFragment.isAdded()) {
            Toast.makeText(mFragment.getActivity(), R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
