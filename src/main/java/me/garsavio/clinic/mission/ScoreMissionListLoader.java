/*
 * Loads the doctor's score mission list by sending a JSON array request, and leaves the reply to
 * the ResponseDataTask callback.
 */
package me.garsavio.clinic.mission;

import android.content.Context;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.ResponseDataTask;
import me.garsavio.support.network.request.JsonArrayRequest;

public class ScoreMissionListLoader extends ResponseDataTask {
	private final Context mContext;
	
	public ScoreMissionListLoader(Context ctx) {
		mContext = ctx;	
	}
	
	@Override
	protected void getDataByRange(int id, int count) {
		// Gets the RequestManager from the application context rather than the stored one. The
		// request names the mission_list key and the ScoreMission class, and
		// defaultHttpCallback(id) supplies the handler for the response.
		RequestManager.getInstance(mContext.getApplicationContext()).sendRequest(new JsonArrayRequest("/clinic/v4/get_doctor_score_mission_list/", ScoreMission.class, "mission_list"), defaultHttpCallback(id));
	}
}
