/*
 * Fetches the arbitrate result for one candidate. It needs an arbitration id String and an Integer
 * candidate in formations, sets status 2, then sends the request to CandidateResultCallback.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class CandidateResultTask extends BaseModel<CandidateResultResponse> {

	@Override
	protected void doLoadData(Object[] formations) {
		if (formations !=null && formations.length >= 2) {
			String arbitrateId = (String) formations[0];
			// A null second element throws NullPointerException on unboxing, and a non-Integer
			// throws ClassCastException.
			int d_id = (Integer)formations[1];
			super.setStatus(2);
			
			// For id 42 and candidate 7 the path becomes
			// /api/problem_arbitrate/42/arbitrate_result/?candidate=7.
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest("/api/problem_arbitrate/"+arbitrateId+"/arbitrate_result/"+"?candidate="+d_id,CandidateResultResponse.class),new CandidateResultCallback(this));
		}
	}
	

}
