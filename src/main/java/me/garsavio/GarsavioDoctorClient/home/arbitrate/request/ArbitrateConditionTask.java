/*
 * Loads the arbitration condition list. It sets status 2, then sends an ObjectRequest to the fixed
 * condition path with ArbitrateCondition as the parse target; ArbitrateConditionCallback sets the
 * final status.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class ArbitrateConditionTask extends BaseModel<ArbitrateCondition> {

	@Override
	protected void doLoadData(Object[] formations) {

			super.setStatus(2);
			
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest("/api/problem_arbitrate/get_arbitrate_condition/",ArbitrateCondition.class),new ArbitrateConditionCallback(this));
		
	}
	

}
