/*
 * Reports the result of saving habit data to HabitFragment. Any failure shows the save_failed
 * string as a toast. A non-null HabitUpdateResult clears the fragment's habitPageUnsaved flag.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class HabitSaveCallback implements NetworkOperation.OperationCallback {
    final HabitFragment fragment;

    HabitSaveCallback(HabitFragment paramHabitFragment) {
        fragment = paramHabitFragment;
    }

    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException) {
        fragment.showToast(R.string.save_failed);
    }

    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult) {
        // A missing result counts as a failure: the toast is shown and habitPageUnsaved keeps its
        // current value.
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null)) {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        HabitFragment.HabitUpdateResult localHabitUpdateResult = (HabitFragment.HabitUpdateResult) paramOperationResult.getResponseContent();
        if (localHabitUpdateResult == null) {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        // The fields of HabitUpdateResult are not read; any non-null result counts as saved.
        fragment.habitPageUnsaved = false;
    }
}
