/*
 * One application to join a doctor group, mapped from JSON: the applicant doctor's identity and
 * workplace, the reason given, the record id and its review status.
 */
package me.garsavio.groupapply;

import me.garsavio.json.annotation.JsonField;

public class ApplyRecord {

	@JsonField(key = "doctor_group_id")
	public String groupId;

	@JsonField(key = "image")
	public String image;
	
	@JsonField(key = "name")
	public String name;

	@JsonField(key = "title")
	public String title;

	@JsonField(key = "reason")
	public String mReason;

	// 审批状态
	@JsonField(key = "status")
	public String status;


	@JsonField(key = "id")
	public String mRecordId;

	@JsonField(key = "doctor_id")
	public String mDoctorId;
	
	@JsonField(key = "clinic_name")
	public String mClinicName;
	
	@JsonField(key = "hospital_name")
	public String mHospitalName;
}
