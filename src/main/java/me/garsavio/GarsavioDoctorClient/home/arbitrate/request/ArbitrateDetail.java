/*
 * JSON-mapped arbitration detail: an integer operate value plus arbitrate info, which holds
 * content text and a list of comments, each a choice number with a description.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ArbitrateDetail {
	@JsonField(key="operate")
	public int operate;

	@JsonField(key="arbitrate_info")
	public ArbitrateInfo arbitrateInfo;
	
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
