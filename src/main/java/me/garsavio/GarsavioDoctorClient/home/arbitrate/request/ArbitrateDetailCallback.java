/*
 * Completes an ArbitrateDetailTask from the network reply. A usable result is stored as a Problem
 * and followed by status 3. A failed request sets status 5 with its exception.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.network.HttpResponse2;
import me.garsavio.problem.Problem;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class ArbitrateDetailCallback extends SimpleRequestCallback{
	final ArbitrateDetailTask task;
	
	ArbitrateDetailCallback(ArbitrateDetailTask task){
		this.task=task;
	}
	@Override
	public void onRequestSucceeded(HttpResponse2 response) {
		 NetworkOperation.OperationResult  result=(NetworkOperation.OperationResult) response.getData();
		 // Missing result data is handled as a failure rather than storing null.
		 if (result == null) {
			onRequestFailed(response);
			return;
		 }
		 // The content is cast to Problem; content of any other type throws ClassCastException
		 // here.
		 this.task.setData((Problem)result.getResponseContent());
		  this.task.setStatus(3);
	}
	@Override
	public void onRequestFailed(HttpResponse2 response) {
		 this.task.setStatus(5, response.getException());
	}
}
