/*
 * Wraps a patient reply whose patient_info object is read as PrivatePatientInfo, together with a
 * success flag.
 */
package me.garsavio.clinic.group;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PrivatePatientResult extends JsonModel{
	
	@JsonField(key = "success")
	public boolean mSuccess;
	
	@JsonField(key = "patient_info")
	public PrivatePatientInfo mPrivatePatientInfo;
}
