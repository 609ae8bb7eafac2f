/*
 * Extends PatientBaseInfo with the extra data kept for a personal-doctor patient: ehr id, record
 * counts, register and referral flags, VIP info, service details, badges and a conversation id.
 * The nested PersonalServiceInfo and PatientBadgeInfo models are bound to the personal_service and
 * badge_info keys.
 */
package me.garsavio.clinic.group;

import me.garsavio.chat.model2.ServiceInfo;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class PrivatePatientInfo extends PatientBaseInfo {
	@JsonField(key = "ehr_id")
	public String mEhrID;
	@JsonField(key = "health_record_count")
	public int mHealthRecordCnt;
	@JsonField(key = "can_register_apply")
	public boolean canRegisterApply;
	@JsonField(key = "vip_info")
	public ServiceInfo mVipInfo;
	@JsonField(key = "personal_doctor_ehr_num")
	public int personalDoctorEhrNum;
	@JsonField(key = "show_online_referral")
	public boolean showOnlineReferral;
	@JsonField(key = "can_online_referral")
	public boolean canOnlineReferral;
	/**
	 * Created up front, like mBadgeInfo, so the field is non-null before any data is read.
	 */
	@JsonField(key = "personal_service")
	public PersonalServiceInfo mPersonalService = new PersonalServiceInfo();
	@JsonField(key = "badge_info")
	public PatientBadgeInfo mBadgeInfo = new PatientBadgeInfo();
	@JsonField(key = "conversation_id")
	public String conversationId;
	
	public static class PersonalServiceInfo extends JsonModel {
		@JsonField(key = "vertical_type")
		public String mVerticalType;
		@JsonField(key = "name")
		public String mName;
	}
	
	public static class PatientBadgeInfo extends JsonModel {
		/**
		 * Boxed Booleans preset to false, so each badge reads as off rather than null until it is
		 * set.
		 */
		@JsonField(key = "emr_badge")
		public Boolean mEmrBadge = false;
		@JsonField(key = "ehr_badge")
		public Boolean mEhrBadge = false;
		@JsonField(key = "new_message")
		public Boolean mNewMsgBadge = false;
	}
	
	/**
	 * Reads mStatus from mVipInfo, which has no default instance, so mVipInfo must be set first. A
	 * null status gives false.
	 */
	public boolean isActiveVip() {
		return "vip".equals(mVipInfo.mStatus);
	}
}
