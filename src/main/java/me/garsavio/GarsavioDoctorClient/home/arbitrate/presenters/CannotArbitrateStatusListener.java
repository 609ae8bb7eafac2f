/*
 * Handles the outcome of the cannot-arbitrate request started by the footer click listener. On
 * both the loaded and error states it first closes the progress dialog. It then loads the next
 * problem returned by the server, shows the server's error message in an alert, or shows a generic
 * network-error alert. Any other status value is ignored.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.CannotJudgeResponse;
import me.garsavio.support.model.BaseModel;

class CannotArbitrateStatusListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitrateFooterClickListener footerListener;
    final ProgressDialog progressDialog;

    CannotArbitrateStatusListener(ArbitrateFooterClickListener footerListener, ProgressDialog progressDialog) {
        this.footerListener = footerListener;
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
                CannotJudgeResponse response = (CannotJudgeResponse) model.getData();
                // A successful response carries nextProblemId, which is handed to the activity's
                // loadNextProblemById.
                if (response.success) {
                    footerListener.fragment.activity.loadNextProblemById(response.nextProblemId);
                } else {
                    // The error text goes in a custom title view, padded 30 px on each side, at 16
                    // sp in black, rather than in the dialog body.
                    TextView textView = new TextView(footerListener.fragment.getActivity());
                    textView.setText(response.errorMsg);
                    textView.setPadding(30, 30, 30, 30);
                    textView.setTextSize(16.0f);
                    textView.setTextColor(Color.BLACK);
                    new AlertDialog.Builder(footerListener.fragment.getActivity()).setCustomTitle(textView).setPositiveButton(R.string.confirm, new CannotArbitrateErrorDismissListener(this)).show();
                }
            }
            break;
            case BaseModel.STATUS_ERROR: {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                new AlertDialog.Builder(footerListener.fragment.getActivity()).setTitle(footerListener.fragment.getString(R.string.network_error)).setPositiveButton(R.string.confirm, new CannotArbitrateNetworkErrorDismissListener(this)).show();
            }
            break;
        }
    }
}
