/*
 * Change-clinic reply. It does not extend ArbitrateResponse, so success starts false and errorMsg
 * starts null.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.json.annotation.JsonField;

public class ChangeClinicResponse {
	@JsonField(key = "success")
	public boolean success;
	@JsonField(key = "next_problem_id")
	public String nextProblemId;
	@JsonField(key = "error_msg")
	public String errorMsg;
}
