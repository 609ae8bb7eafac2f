/*
 * Response shape for the rank list: a success flag with an error message, and two lists of ranked
 * clinics, each clinic holding its own list of scored doctors.
 */
package me.garsavio.chat.rank;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class RankListResult {

	@JsonField(key = "success")
	public boolean mSuccess;

	@JsonField(key = "error_msg")
	public String mErrorMsg;

	@JsonField(key = "clinic_list")
	public ArrayList<RankClinic> mClinicList;

	@JsonField(key = "platform_list")
	public ArrayList<RankClinic> mPlatformList;

	/**
	 * One ranked clinic entry; the same type fills both the clinic list and the platform list.
	 */
	public static class RankClinic {
		@JsonField(key = "id")
		public String mId;

		@JsonField(key = "image")
		public String mImageUrl;

		@JsonField(key = "name")
		public String mTitle;

		@JsonField(key = "clinic_no")
		public String mClinicNo;

		@JsonField(key = "description")
		public String mDescription;

		@JsonField(key = "last_modify")
		public String mLastTimeModify;

		@JsonField(key = "type")
		public String mType;

		@JsonField(key = "doctor_list")
		public ArrayList<RankDoctor> mRankList;


		/**
		 * Not bound to any JSON key, so it stays false after parsing.
		 */
		public boolean mIsLast = false;
	}

	public static class RankDoctor extends JsonModel {
		@JsonField(key = "doctor_id")
		public String mId;

		@JsonField(key = "name")
		public String mName;

		@JsonField(key = "description")
		public String mDescription;

		/**
		 * The score is kept as the raw string from the response, with no numeric parsing here.
		 */
		@JsonField(key = "score")
		public String mScore;

		@JsonField(key = "hospital_name")
		public String mHospitalName;
	}
}
