package me.garsavio.support.account;

import android.content.Context;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆成功获取的服务器返回的用户信息
 */
public class DoctorInfo extends JsonModel {

	@JsonField(key = "doc_reg_info")
	public int mRegisterStage = 1;

	@JsonField(key = "clinic_no")
	public String mClinicId = null;

	@JsonField(key = "clinic_name")
	public String mClinicName = "";

	@JsonField(key = "doc_name")
	public String mDisplayName = null;

	@JsonField(key = "doc_hospital")
	public String mHospital = null;

	@JsonField(key = "doc_title")
	public String mDocTitle = null;

	@JsonField(key = "doc_id")
	public String mDocId = null;

	@JsonField(key = "uid")
	public String mDocUserId = null;

	@JsonField(key = "is_apply_garsavio")
	public boolean mIsApplyGarsavio;

	@JsonField(key = "update")
	public ClinicUpdate mUpdateDetail = null;

	@JsonField(key = "text")
	public String mWelcomeText = "";

	@JsonField(key = "notice")
	public ClinicNotice mClinicNotice = null;

	@JsonField(key = "doc_image")
	public String mDoctorImage;

	@JsonField(key = "video_token")
	public String mVideoToken = "";

	@JsonField(key = "committee_id")
	public int mCommitteeId = -1;

	@JsonField(key = "committee_name")
	public String mCommitteeName;

	@JsonField(key = "fake_name")
	public String mFakeName = "";

	@JsonField(key = "success")
	public boolean isSuccess = true;

	@JsonField(key = "doc_rank")
	public int mClinicRank;

	@JsonField(key = "portait_status")
	public String mPortaitStatus;

	@JsonField(key = "has_speciality")
	public boolean mHasSpeciality;

	@JsonField(key = "portait_msg")
	public String mPortaitMsg;

	public static String AVATAR_STATUS_SUCCESS = "s";// 审核成功
	public static String AVATAR_STATUS_FORBIDDEN = "f";// 审核被拒绝
	public static String AVATAR_STATUS_REVIEW = "r";// 上传审核中

	public static String getStatusText(Context context, String status) {
		if (AVATAR_STATUS_FORBIDDEN.equals(status)) {
			return context.getString(R.string.score_income_verify_reject);
		} else if (AVATAR_STATUS_REVIEW.equals(status)) {
			return context.getString(R.string.score_income_verify_going);
		} else {
			return "";
		}
	}

	public static int getStatusColor(Context context, String status) {
		int color = 0;
		if (AVATAR_STATUS_FORBIDDEN.equals(status)) {
			color = context.getResources().getColor(R.color.score_income_status_reject);
		} else if (AVATAR_STATUS_REVIEW.equals(status)) {
			color = context.getResources().getColor(R.color.score_income_status_going);
		}
		return color;
	}

	@Override
	public Object fromJSONObject(JSONObject obj) {
		super.fromJSONObject(obj);
		try {
			if (obj.has("welcome_info")) {
				// 存在welcome_info之类的字段
				mWelcomeText = obj.getString("welcome_info");
			}

			if (mClinicNotice == null) {
				mClinicNotice = (ClinicNotice) (new ClinicNotice()).fromJSONObject(obj
						.getJSONObject("notice"));
			}

			if (mUpdateDetail == null) {
				mUpdateDetail = (ClinicUpdate) (new ClinicUpdate()).fromJSONObject(obj
						.getJSONObject("update"));
			}

		} catch (JSONException e) {
		}
		return this;
	}
}
