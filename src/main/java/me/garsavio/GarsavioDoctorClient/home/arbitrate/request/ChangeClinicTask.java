/*
 * Moves an arbitration to another clinic. Using the arbitration id and a second String from
 * formations, it sets status 2 and POSTs to the change_clinic path, with ChangeClinicCallback
 * reporting the outcome.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class ChangeClinicTask extends BaseModel<ChangeClinicResponse> {

	@Override
	protected void doLoadData(Object[] formations) {
		// Both elements must be present; otherwise nothing is sent. Non-String elements throw
		// ClassCastException.
		if (formations !=null && formations.length >= 2) {
			String arbitrateId = (String) formations[0];
			String diseaseId = (String) formations[1];
			super.setStatus(2);
			
			// The second element, held as diseaseId, is sent after the clinic_no name.
			RequestManager.getInstance(GarsavioDoctorApp.getAppContext()).sendRequest(new ObjectRequest("/api/problem_arbitrate/"+arbitrateId+"/change_clinic/",ChangeClinicResponse.class,new String[]{"clinic_no",diseaseId}, HttpMethod.POST,null),new ChangeClinicCallback(this));
		}
	}
	
	
}
