/*
 * Completes an ArbitrateResultTask. A non-null OperationResult supplies the
 * ArbitrateResultResponse and status 3. A failed request, or a success with no result data, gives
 * status 5 with the response's exception.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class ArbitrateResultCallback extends SimpleRequestCallback  {
	
	final ArbitrateResultTask task;
	
	ArbitrateResultCallback(ArbitrateResultTask task){
		this.task=task;
	}
	@Override
	public void onRequestSucceeded(HttpResponse2 response) {
		 NetworkOperation.OperationResult  result=(NetworkOperation.OperationResult) response.getData();
		 if (result == null) {
			onRequestFailed(response);
			return;
		 }
		 // Data is stored before status 3 is set, so it is already in place when the status
		 // changes.
		 this.task.setData((ArbitrateResultResponse)result.getResponseContent());
		  this.task.setStatus(3);
	}
	@Override
	public void onRequestFailed(HttpResponse2 response) {
		 this.task.setStatus(5,response.getException());
	}
}
