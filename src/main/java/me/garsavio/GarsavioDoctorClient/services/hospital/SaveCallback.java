/*
 * Handles the result of posting a price from HospitalSettingActivity.save. On success it records
 * that the service is open when the price is not "-1", closes the settings screen and shows a
 * success toast. When the screen was reached with mIsFromNavi set, it also moves on to the record
 * list. Failures close the progress dialog and use the base failure handling.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ServicesFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SaveCallback extends ErrorToastListener {
	final HospitalSettingActivity activity;
	final String price;

	SaveCallback(HospitalSettingActivity activity, Context context, String price) {
		super(context);
		this.activity = activity;
		this.price = price;
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		activity.dismissProgressDialog();

		// The preference is only ever set to true here. Saving "-1" leaves it as it was.
		boolean isOpen = !price.equals("-1");
		if (isOpen) {
			PreferenceUtils.set(activity.getApplicationContext(),
					ServicesFragment.HOSPITAL_PRE_KEY, true);
		}

		activity.finish();
		// The toast is shown after finish, which works because finish does not tear down the
		// activity straight away.
		activity.showToast(R.string.save_success);

		if (isOpen && activity.mIsFromNavi) {
			// Runs only for a newly opened service whose screen was reached with "ba" set to true.
			NV.o(activity, HospitalListActivity.class);
		}
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation, Exception ex) {
		activity.dismissProgressDialog();
		super.operationExecutedFailed(operation, ex);
	}
}
