/*
 * Handles the result of a commit. On both the loaded and error states it closes the progress
 * dialog. A successful response shows a success toast and loads the next problem returned by the
 * server. A rejected response shows the server's message as the alert title, and a failed request
 * shows a fixed commit-failed alert. Other status values are ignored.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CommitResponse;
import me.garsavio.support.model.BaseModel;

class SubmitStatusListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitratePanelFooterPresenterFragment fragment;
    final ProgressDialog progressDialog;

    SubmitStatusListener(ArbitratePanelFooterPresenterFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int what, Exception e) {
        switch (what) {
            case BaseModel.STATUS_LOADED: {
                CommitResponse response = (CommitResponse) model.getData();
                // The dialog is dismissed without a null check, so this listener must be built
                // with a non-null progress dialog.
                progressDialog.dismiss();
                if (response.success) {
                    fragment.activity.showToast(fragment.getString(R.string.general_submit_success));
                    fragment.activity.loadNextProblemById(response.nextProblemId);
                } else {
                    new AlertDialog.Builder(fragment.getActivity()).setTitle(response.errorMsg).setPositiveButton(R.string.confirm, new SubmitErrorDismissListener(this)).show();
                }
            }
            break;
            case BaseModel.STATUS_ERROR: {
                progressDialog.dismiss();
                new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.commit_failed).setPositiveButton(R.string.confirm, new SubmitFailedDismissListener(this)).show();
            }
            break;
        }
    }
}
