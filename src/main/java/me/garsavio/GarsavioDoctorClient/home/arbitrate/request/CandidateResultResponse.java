/*
 * JSON-mapped candidate result extending ArbitrateResponse: content text plus a condition list
 * whose options each carry an id, a description and a choice number.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class CandidateResultResponse extends ArbitrateResponse{
	@JsonField(key = "condition_list")
	public ArrayList<ConditionOption> conditionList;
	@JsonField(key = "content")
	public String content;
	public static class ConditionOption {
		@JsonField(key = "choice")
		public int choice;
		@JsonField(key = "id")
		public int id;
		@JsonField(key = "description")
		public String description;
		
	}
}
