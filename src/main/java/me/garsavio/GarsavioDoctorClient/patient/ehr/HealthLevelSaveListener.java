/*
 * Completes a health-level save. Only a response whose StatusModifyResponse has mIsSuccess set
 * copies the saved value into mHealthLevelTV; a missing result, missing content or false flag each
 * route to operationExecutedFailed, which shows the save_failed toast.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class HealthLevelSaveListener implements NetworkOperation.OperationCallback {

	final HealthHistoryFragment fragment;
	/**
	 * Label written to mHealthLevelTV once the server confirms, so the view changes only after
	 * success.
	 */
	final String value;

	HealthLevelSaveListener(HealthHistoryFragment fragment, String value) {
		this.fragment = fragment;
		this.value = value;
	}

	public void operationExecutedFailed(NetworkOperation operation, Exception error) {
		this.fragment.showToast(R.string.save_failed);
	}

	public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		if (result != null && result.getResponseContent() != null) {
			HealthHistoryFragment.StatusModifyResponse statusResponse = (HealthHistoryFragment.StatusModifyResponse)result.getResponseContent();
			if (statusResponse != null) {
				if (statusResponse.mIsSuccess) {
					this.fragment.mHealthLevelTV.setText(value);
				} else {
					this.operationExecutedFailed(operation, null);
				}
			} else {
				this.operationExecutedFailed(operation, null);
			}
		} else {
			this.operationExecutedFailed(operation, null);
		}
	}	
}
