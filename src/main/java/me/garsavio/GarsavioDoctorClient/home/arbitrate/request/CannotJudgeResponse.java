/*
 * Cannot-judge reply: the base success fields plus the value read from problem_id, held as
 * nextProblemId.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.json.annotation.JsonField;

public class CannotJudgeResponse extends ArbitrateResponse{
	@JsonField(key = "problem_id")
	public String nextProblemId;
}
