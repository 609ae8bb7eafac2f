/*
 * Next-problem reply with its own success, problem id and error fields, not inheriting
 * ArbitrateResponse's initial values.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.json.annotation.JsonField;

public class NextProblemResponse {
	@JsonField(key = "success")
	public boolean success;
	@JsonField(key = "problem_id")
	public String problemId;
	@JsonField(key = "error_msg")
	public String errorMsg;
}
