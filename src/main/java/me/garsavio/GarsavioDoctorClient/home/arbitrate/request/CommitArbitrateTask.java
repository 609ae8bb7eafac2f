/*
 * Commits an arbitration decision. It takes the arbitration id, a choices String and a comments
 * String from formations, sets status 2, and POSTs them to the commit path, leaving the final
 * status to CommitArbitrateCallback.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class CommitArbitrateTask extends BaseModel<CommitResponse> {

	@Override
	protected void doLoadData(Object[] formations) {
		// All three elements are required; with fewer, nothing is sent and the status stays
		// unchanged.
		if (formations !=null && formations.length >= 3) {
			String arbitrateId = (String) formations[0];
			String choices = (String) formations[1];
			String comments = (String) formations[2];
			super.setStatus(2);
			
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest(
					"/api/problem_arbitrate/"+arbitrateId+"/commit/",CommitResponse.class,
					new String[]{"condition_list",choices,
							"content",comments},
					HttpMethod.POST, null), new CommitArbitrateCallback(this));
		}
	}
	

	
}
