/*
 * Callback for claiming a report from the list. On success it asks the fragment to show the claim
 * dialog with a request code. On failure it shows a toast, but only while the fragment is still
 * attached.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * A claimed report is to be done within the hour; a report claimed by someone else shows why.
 */
class AssignCallback implements WebOperation.OperationCallback {
    private final WearReportListFragment mFragment;
    private final ReportItem mInfo;

    AssignCallback(WearReportListFragment fragment, ReportItem info) {
        mFragment = fragment;
        mInfo = info;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // An error can arrive on the success path, so it is routed to the failure branch instead
        // of showing the claim dialog.
        if (op.getError().hasError()) {
            operationExecutedFailed(op, null);
            return;
        }
        // The fragment may have left its activity while the request ran. Skipping the dialog then
        // avoids touching a detached fragment.
        if (mFragment.isAdded()) {
            // The request code comes from the fragment's current mReportStatus and is handed on to
            // the dialog.
            mFragment.showAssignSuccessDialog(mFragment.getRequestCode(mFragment.mReportStatus));
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // Same attachment check, since getString and getActivity need an attached fragment. A null
        // or empty server message falls back to the general failure string.
        if (mFragment.isAdded()) {
            String msg = op.getError().getMessage();
            Toast.makeText(mFragment.getActivity(), msg == null || msg.length() == 0
                    ? mFragment.getString(R.string.general_load_list_failed) : msg, Toast.LENGTH_SHORT).show();
        }
    }
}
