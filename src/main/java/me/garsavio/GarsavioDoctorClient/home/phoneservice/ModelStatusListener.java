/*
 * Turns the order-detail model's status changes into updates on PhoneServiceStatusActivity.
 * Loading shows a progress dialog, a finished load stores the parsed result in the activity and
 * renders it, and an error shows a toast and closes the dialog.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.model.BaseModel;

class ModelStatusListener implements BaseModel.OnModelStatusChangedListener {
    final PhoneServiceStatusActivity activity;

    ModelStatusListener(PhoneServiceStatusActivity phoneServiceStatusActivity) {
        this.activity = phoneServiceStatusActivity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
        if (BaseModel.STATUS_LOADED == status) {
            activity.mResult = (OrderDetailResult) model.getData();
            // A null body still closes the dialog, but renderView is never reached, so the content
            // view stays hidden.
            if (activity.mResult == null) {
                activity.dismissProgressDialog();
                return;
            }

            // When success is false the result is kept but nothing is drawn, and the dialog is
            // still dismissed.
            if (activity.mResult.success) {
                activity.renderView();
            }
            activity.dismissProgressDialog();

        } else if (BaseModel.STATUS_ERROR == status) {
            if (exception == null) {
                activity.showToast("网络加载失败");
            } else {
                Toast.makeText(activity.getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
            }
            activity.dismissProgressDialog();
        } else if (BaseModel.STATUS_LOADING == status) {
            activity.showProgressDialog(activity.getString(R.string.loading));
        }
    }
}
