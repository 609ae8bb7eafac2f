/*
 * Handles the accept request. On success it flags the new-problem list for refresh and reloads the
 * call detail; on failure it shows a toast. Both paths do nothing once the fragment is detached.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * An accepted call is read again (its status changes) and the problem list is marked for reload.
 */
class AcceptCallback implements WebOperation.OperationCallback {
    private final EmergencyCallDetailFragment mFragment;

    AcceptCallback(EmergencyCallDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        if (!mFragment.isAdded()) {
            return;
        }
        RefreshManager.setRefresh(RefreshManager.RefreshType.NEW_PROBLEM_LIST_REFRESH);
        // The reload reads mId, so mId is first set to the loaded call's id; this requires
        // mCallDetail to have been loaded before the accept was sent.
        mFragment.mId = mFragment.mCallDetail.mId;
        mFragment.loadData();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (mFragment.isAdded()) {
            Toast.makeText(mFragment.getActivity(), R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
