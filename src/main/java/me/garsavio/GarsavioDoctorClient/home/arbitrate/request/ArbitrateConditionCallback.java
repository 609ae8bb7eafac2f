/*
 * Receives the result of the condition-list request and writes it into the owning
 * ArbitrateConditionTask. On success it stores the parsed ArbitrateCondition and sets status 3. On
 * failure it sets status 5 with the response's exception.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class ArbitrateConditionCallback extends SimpleRequestCallback{

	final ArbitrateConditionTask task;
	
	ArbitrateConditionCallback(ArbitrateConditionTask task){
		this.task=task;
	}
	@Override
	public void onRequestSucceeded(HttpResponse2 response) {
		 NetworkOperation.OperationResult  result=(NetworkOperation.OperationResult) response.getData();
		 // A reported success that carries no OperationResult is routed to onRequestFailed, so the
		 // task still ends at status 5.
		 if (result == null) {
			onRequestFailed(response);
			return;
		 }
		 this.task.setData((ArbitrateCondition)result.getResponseContent());
		  this.task.setStatus(3);
	}
	@Override
	public void onRequestFailed(HttpResponse2 response) {
		 this.task.setStatus(5, response.getException());
	}
}
