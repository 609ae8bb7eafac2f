/*
 * Handles the price load started in HospitalSettingActivity.onCreate. It closes the progress
 * dialog on both success and failure. A non-null response is stored in mPrices and applied through
 * setViews.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class LoadPricesCallback extends ErrorToastListener {
	final HospitalSettingActivity activity;
	
	LoadPricesCallback(HospitalSettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		activity.dismissProgressDialog();
		if (result != null && result.getResponseContent() != null) {
			activity.mPrices = (ServicePriceInfo) result.getResponseContent();
			activity.setViews();
		} else {
			// A success with no content is treated as a failure. Calling the superclass method
			// directly skips this class's override, so the dialog, already closed above, is not
			// closed twice.
			super.operationExecutedFailed(operation, null);
		}
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation, Exception ex) {
		activity.dismissProgressDialog();
		super.operationExecutedFailed(operation, ex);
	}
}
