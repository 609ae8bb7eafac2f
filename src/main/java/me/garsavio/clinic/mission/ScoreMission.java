/*
 * Describes one score mission by type, title and description, with its points read from the score
 * key as a String.
 */
package me.garsavio.clinic.mission;

import me.garsavio.json.annotation.JsonField;

public class ScoreMission {
	@JsonField(key = "type")
	public String mType;
	
	@JsonField(key = "title")
	public String mTitle;
	
	@JsonField(key = "score")
	public String mPoints;
	
	@JsonField(key = "description")
	public String mDesc;
}
