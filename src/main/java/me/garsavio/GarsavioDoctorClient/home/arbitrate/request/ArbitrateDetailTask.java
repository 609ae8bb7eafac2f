/*
 * Starts the arbitration detail load. With an id String in formations[0], it sets status 2 and
 * sends ArbitrateDetailRequest; ArbitrateDetailCallback later stores a Problem.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.RequestManager;
import me.garsavio.problem.Problem;
import me.garsavio.support.model.BaseModel;

public class ArbitrateDetailTask extends BaseModel<Problem> {

	
	@Override
	protected void doLoadData(Object[] formations) {
		// With null or empty formations nothing is sent and the status is left as it was. A
		// non-String first element throws ClassCastException.
		if (formations !=null && formations.length >= 1) {
			String arbitrateId = (String) formations[0];
			super.setStatus(2);
			
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ArbitrateDetailRequest(arbitrateId), new ArbitrateDetailCallback(this));
		}

	}
	
}
