/*
 * Receives the health-history fetch result. A non-null MedicalHistory is stored on the fragment,
 * rendered with initHealthHistoryView and then followed by updateLocalDB; a null result or content
 * goes to the failure handler, whose body is empty, so nothing changes on screen.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalHistory;
import me.garsavio.support.network.NetworkOperation;

class HealthHistoryResponseListener implements NetworkOperation.OperationCallback {

	final HealthHistoryFragment fragment;

	HealthHistoryResponseListener(HealthHistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void operationExecutedFailed(NetworkOperation op, Exception error) {
	}

	public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
		if (result != null && result.getResponseContent() != null) {
			MedicalHistory content = (MedicalHistory) result.getResponseContent();
			if (content != null) {
				this.fragment.mHealthHistory = content;
				this.fragment.initHealthHistoryView(this.fragment.mHealthHistory);
				this.fragment.updateLocalDB();
			}
		} else {
			this.operationExecutedFailed(op, null);
		}		
	}
}
