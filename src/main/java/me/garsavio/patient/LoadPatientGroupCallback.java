/*
 * Applies the remote patient-group list to PatientFragment. A reply with content is cast to
 * GroupListResult and stored. Only when its mNeedUpdate flag is set are the groups swapped into
 * the adapter, the list scrolled to the top and the local database refreshed. The loading state is
 * then hidden and mLoadLocalSucceed is set.
 */
package me.garsavio.patient;

import me.garsavio.support.network.NetworkOperation;

class LoadPatientGroupCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    final PatientFragment fragment;

    LoadPatientGroupCallback(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            fragment.mLoadPatientGroupResult = (me.garsavio.clinic.group.GroupListResult) result.getResponseContent();
            if (fragment.mLoadPatientGroupResult != null && fragment.mLoadPatientGroupResult.mNeedUpdate) {
                fragment.mGroupInfoList = fragment.mLoadPatientGroupResult.mGroupInfoList;
                // The add button is shown only when at least one group exists.
                fragment.setAddButtonVisibility(fragment.mGroupInfoList.size() > 0);
                fragment.adapter.setGroupInfoList(fragment.mGroupInfoList, false);
                fragment.adapter.notifyDataSetChanged();
                fragment.mPinnedHeadListView.setSelection(0);
                fragment.updateLocalDB();
            }
            fragment.hideLoadingOnSuccess();
            fragment.mLoadLocalSucceed = true;
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // Once a load has succeeded, a later failure leaves the current list on screen instead of
        // showing the error state.
        if (!fragment.mLoadLocalSucceed) {
            fragment.hideLoadingOnError();
        }
    }
}
