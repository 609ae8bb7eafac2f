/*
 * Extends PatientBaseInfo with height and weight, both kept as doubles.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.annotation.JsonField;

public class NormalPatientInfo extends PatientBaseInfo {
	@JsonField(key = "height")
	public double mHeight;
	
	@JsonField(key = "weight")
	public double mWeight;
}
