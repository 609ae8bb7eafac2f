/*
 * Commit reply: the base success fields plus the value read from next_problem_id.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.json.annotation.JsonField;

public class CommitResponse extends ArbitrateResponse{
	@JsonField(key = "next_problem_id")
	public String nextProblemId;
}
