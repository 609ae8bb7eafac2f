/*
 * Finishes a ChangeClinicTask. A result with data stores the ChangeClinicResponse and sets status
 * 3. A failure, or a success with no result data, sets status 5 with the exception.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class ChangeClinicCallback extends SimpleRequestCallback{
	final ChangeClinicTask task;
	
	ChangeClinicCallback(ChangeClinicTask task){
		this.task=task;
	}
	@Override
	public void onRequestSucceeded(HttpResponse2 response) {
		 NetworkOperation.OperationResult  result=(NetworkOperation.OperationResult) response.getData();
		 // A reply without an OperationResult is converted into the failure path.
		 if (result == null) {
			onRequestFailed(response);
			return;
		 }
		 this.task.setData((ChangeClinicResponse)result.getResponseContent());
		  this.task.setStatus(3);
	}
	@Override
	public void onRequestFailed(HttpResponse2 response) {
		 this.task.setStatus(5, response.getException());
	}
}
