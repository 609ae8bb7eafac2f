/*
 * Requests the arbitrate result for the arbitration id in formations[0]. It sets status 2 before
 * sending and leaves later status changes to ArbitrateResultCallback.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class ArbitrateResultTask extends BaseModel<ArbitrateResultResponse> {

	@Override
	protected void doLoadData(Object[] formations) {

		// Without at least one element nothing is sent and the status stays unchanged.
		if (formations !=null && formations.length >= 1) {
			String arbitrateId = (String) formations[0];
			super.setStatus(2);
			
			// For id 42 the path is /api/problem_arbitrate/42/arbitrate_result/.
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest("/api/problem_arbitrate/"+arbitrateId+"/arbitrate_result/",ArbitrateResultResponse.class),new ArbitrateResultCallback(this));
		}
	}
	

}
