/*
 * Requests the next problem id from a fixed path, ignoring formations. NextProblemCallback stores
 * the NextProblemResponse and sets status 3 or 5.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class NextProblemTask extends BaseModel<NextProblemResponse> {

	/**
	 * Of the tasks here, this is the only one that does not set status 2 before sending.
	 */
	@Override
	protected void doLoadData(Object[] formations) {
		
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest("/api/problem_arbitrate/get_next_problem/",NextProblemResponse.class),new NextProblemCallback(this));
		
	}
	

}
