/*
 * Relays a paged request result to its ListModel, tagged with the page index it was created for. A
 * success whose data is null is handled as a failure; otherwise the OperationResult's response
 * content goes to onRequestDataReturn. Failures pass the response's exception to
 * onRequestDataFailed.
 */
package me.garsavio.support.model;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.network.NetworkOperation;

class ListRequestCallback extends SimpleRequestCallback {
	final ListModel model;
	final int pageIndex;
	
	ListRequestCallback(ListModel model, int pageIndex) {
		this.model = model;
		this.pageIndex = pageIndex;
	}
	
	@Override
	public void onRequestSucceeded(HttpResponse2 response) {
		if (response.getData() == null) {
			onRequestFailed(response);
			return;
		}
		model.onRequestDataReturn(pageIndex, ((NetworkOperation.OperationResult) response.getData()).getResponseContent());
	}
	
	@Override
	public void onRequestFailed(HttpResponse2 response) {
		model.onRequestDataFailed(pageIndex, response.getException());
	}
}
