/*
 * JSON-mapped arbitrate result that extends ArbitrateResponse's success and error fields. It adds
 * operate, problem contents text, and arbitrate info whose comments pair a choice number with a
 * description.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ArbitrateResultResponse extends ArbitrateResponse {
	@JsonField(key="operate")
	public int operate;
	
		
	@JsonField(key="arbitrate_info")
	public ArbitrateInfo arbitrateInfo;
	
	@JsonField(key="problem_contents")
	public String problemContents;
	/**
	 * This has the same shape as ArbitrateDetail.ArbitrateInfo but is a separate type, so values
	 * of one cannot be assigned to the other.
	 */
	public static class ArbitrateInfo {
		@JsonField(key="content")
		public String content;
		@JsonField(key="comment_info")
		public ArrayList<ArbitrateComment> commentInfo;
		
	}
	
	public static class ArbitrateComment {
		@JsonField(key = "choice")
		public int choice;
		@JsonField(key = "description")
		public String description;
	}
	
	
	
}
