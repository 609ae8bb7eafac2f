/*
 * Handles the outcome of a change-clinic request. On both the loaded and error states it closes
 * the progress dialog first. A successful response makes the activity load the returned next
 * problem. A rejected response shows the server's message in an alert, and a request failure shows
 * a fixed failed-to-change-clinic alert. Other status values, such as loading, are ignored.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.ChangeClinicResponse;
import me.garsavio.support.model.BaseModel;

class ChangeClinicStatusListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitratePanelFooterPresenterFragment fragment;
    final ProgressDialog progressDialog;

    ChangeClinicStatusListener(ArbitratePanelFooterPresenterFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int what, Exception e) {
        switch (what) {
            case BaseModel.STATUS_LOADED: {
                // Null-checked, so the listener also works when it is constructed without a
                // dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The cast requires the model's data to be a ChangeClinicResponse; any other type
                // throws ClassCastException here.
                ChangeClinicResponse response = (ChangeClinicResponse) model.getData();
                if (response.success) {
                    fragment.activity.loadNextProblemById(response.nextProblemId);
                } else {
                    // The error text is shown as a custom title view, padded 30 px on each side,
                    // at 16 sp in black.
                    TextView textView = new TextView(fragment.getActivity());
                    textView.setText(response.errorMsg);
                    textView.setPadding(30, 30, 30, 30);
                    textView.setTextSize(16.0f);
                    textView.setTextColor(Color.BLACK);
                    new AlertDialog.Builder(fragment.getActivity()).setCustomTitle(textView).setPositiveButton(R.string.confirm, new ChangeClinicResultDismissListener(this)).show();
                }
            }
            break;
            case BaseModel.STATUS_ERROR: {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                new AlertDialog.Builder(fragment.getActivity()).setTitle(fragment.getString(R.string.failed_to_change_clinic)).setPositiveButton(R.string.confirm, new ChangeClinicErrorDismissListener(this)).show();
            }
            break;
        }
    }
}
