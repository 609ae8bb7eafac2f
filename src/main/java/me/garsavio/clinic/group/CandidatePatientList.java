/*
 * Wraps the patient_list array of CandidatePatient entries; the list starts empty rather than
 * null.
 */
package me.garsavio.clinic.group;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class CandidatePatientList {
	@JsonField(key = "patient_list")
	public ArrayList<CandidatePatient> mCandidateList = new ArrayList<CandidatePatient>();
}
