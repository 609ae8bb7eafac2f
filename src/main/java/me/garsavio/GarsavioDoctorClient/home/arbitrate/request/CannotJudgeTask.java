/*
 * Posts a cannot-judge action for the arbitration id in formations[0]. Status 2 is set first, then
 * a POST with no parameter array goes to the cannot_judge path, and CannotJudgeCallback sets the
 * final status.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class CannotJudgeTask extends BaseModel<CannotJudgeResponse> {

	@Override
	protected void doLoadData(Object[] formations) {
		// Null or empty formations send nothing; a non-String first element throws
		// ClassCastException.
		if (formations !=null && formations.length >= 1) {
			String arbitrateId = (String) formations[0];
			super.setStatus(2);
			
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest("/api/problem_arbitrate/"+arbitrateId+"/cannot_judge/",CannotJudgeResponse.class, HttpMethod.POST, null), new CannotJudgeCallback(this));
		}
	}
	

	
}
