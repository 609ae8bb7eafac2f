/*
 * Gets a response's payload by casting its data to OperationResult and returning that result's
 * response content.
 */
package me.garsavio.support.model;

import me.garsavio.cyrecycler.DataModel;
import me.garsavio.network.HttpResponse2;
import me.garsavio.support.network.NetworkOperation;

public abstract class ResponseDataTask extends DataModel {

	@Override
	protected Object extractDataFromResponse(HttpResponse2 response) {
		return ((NetworkOperation.OperationResult)response.getData()).getResponseContent();
	}
}
