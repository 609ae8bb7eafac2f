/*
 * Applies a loaded habit history to HabitFragment. It stores the history in mHabitInfo, redraws
 * the views from it, then calls updateLocalDB. Failures do nothing, so the fragment keeps what it
 * already had.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.GarsavioDoctorClient.patient.profile.HabitHistory;
import me.garsavio.support.network.NetworkOperation;

class HabitInfoLoadCallback implements NetworkOperation.OperationCallback {
    final HabitFragment fragment;

    HabitInfoLoadCallback(HabitFragment paramHabitFragment) {
        fragment = paramHabitFragment;
    }

    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException) {
    }

    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult) {
        // An empty response goes to the empty failure handler, which leaves mHabitInfo and the
        // views unchanged.
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null)) {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        HabitHistory localHabitHistory = (HabitHistory) paramOperationResult.getResponseContent();
        if (localHabitHistory != null) {
            // The field is assigned before the view refresh and updateLocalDB, so both run after
            // it holds the new history.
            fragment.mHabitInfo = localHabitHistory;
            fragment.initHabitInfoView(fragment.mHabitInfo);
            fragment.updateLocalDB();
        }
    }
}
