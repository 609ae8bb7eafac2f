/*
 * Handles the network result for the more-groups list. On success it flags the final group in the
 * response as last; on failure it shows a network-error toast.
 */
package me.garsavio.doctorgroup;

import me.garsavio.support.network.NetworkOperation;

class GroupMoreListListener implements NetworkOperation.OperationCallback {

    final GroupMoreListFragment fragment;

    GroupMoreListListener(GroupMoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or missing response content ends the call at once. The cast below
        // expects a GroupListResponse.
        if (result == null || result.getResponseContent() == null)
            return;
        GroupMoreListFragment.GroupListResponse response = (GroupMoreListFragment.GroupListResponse)result.getResponseContent();
        // An empty or null list is skipped, so lastIndex is never -1. For example, five groups set
        // last on index 4.
        if (response != null && response.mGroupList != null && response.mGroupList.size() > 0){
            final int lastIndex = response.mGroupList.size() - 1;
            // mark the last item so its divider is hidden
            response.mGroupList.get(lastIndex).last = true;
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        fragment.showToast(fragment.getString(R.string.default_network_error));
    }
}
