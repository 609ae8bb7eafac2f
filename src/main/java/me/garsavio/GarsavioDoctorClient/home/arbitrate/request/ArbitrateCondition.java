/*
 * JSON-mapped list of arbitration conditions, where each entry pairs a numeric id with its
 * description text.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ArbitrateCondition {
	@JsonField(key = "condition_list")
	public ArrayList<ConditionItem> conditionList;
	public static class ConditionItem {
		@JsonField(key = "id")
		public int id;
		@JsonField(key = "description")
		public String description;
		
	}
}
