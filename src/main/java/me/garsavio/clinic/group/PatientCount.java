/*
 * Holds a single count value, kept as a String rather than a number.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PatientCount extends JsonModel {
	@JsonField(key = "count")
	public String count;
}
