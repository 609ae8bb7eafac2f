/*
 * Holds a report's title and total count from JSON, defaulting to empty text and zero.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DataReport extends JsonModel {
	@JsonField(key = "title")
	public String title = "";
	
	@JsonField(key = "total_count")
	public int totalCount = 0;
}
