/*
 * JSON model of a doctor's profile. The text fields start as empty strings, except mPromotion,
 * which starts as null, and the verified flag starts false.
 */
package me.garsavio.clinic;

import me.garsavio.json.annotation.JsonField;

public class DoctorProfile {

	@JsonField(key = "good_at")
	public String mClinic = "";

	/** 教育背景 */
	@JsonField(key = "education_background")
	public String mEducation = "";

	/** 所获奖项 */
	@JsonField(key = "achievement")
	public String mAward = "";

	@JsonField(key = "welcome")
	public String mWelcome = "";

	@JsonField(key = "promotion")
	public String mPromotion;

	@JsonField(key = "is_verified")
	public boolean mIsVerify = false;
	
}
