/*
 * Finishes a CannotJudgeTask. On success with result data, it stores the CannotJudgeResponse and
 * sets status 3. Otherwise status 5 is set without passing the response's exception.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class CannotJudgeCallback extends SimpleRequestCallback {
	final CannotJudgeTask task;
	
	CannotJudgeCallback(CannotJudgeTask task){
		this.task=task;
	}
	@Override
	public void onRequestSucceeded(HttpResponse2 response) {
		 NetworkOperation.OperationResult  result=(NetworkOperation.OperationResult) response.getData();
		 // Missing result data is treated as a failed request.
		 if (result == null) {
			onRequestFailed(response);
			return;
		 }
		  this.task.setData((CannotJudgeResponse)result.getResponseContent());
		  this.task.setStatus(3);
	}
	@Override
	public void onRequestFailed(HttpResponse2 response) {
		 this.task.setStatus(5);
	}
	
	
	

}
