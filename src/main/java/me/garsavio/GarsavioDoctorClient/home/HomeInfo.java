/*
 * Holds the home info payload, with each field filled from the JSON key named in its @JsonField
 * annotation. It carries a list of BannerInfo items, four boolean badge flags, a flag for an
 * opened personal doctor service and one NoticeInfo. HomeInfoRequest names this class as its
 * result type.
 */
package me.garsavio.GarsavioDoctorClient.home;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class HomeInfo {
	public static final String PRIVATE_DOCTOR_STATUS_PASS = "p";

	public static class BannerInfo {

		public static final String BANNER_TYPE_NATIVE = "native";
		public static final String BANNER_TYPE_WAP = "wap";

		@JsonField(key = "title")
		public String title;
		@JsonField(key = "image")
		public String image;
		@JsonField(key = "url")
		public String url;
		@JsonField(key = "type")
		public String type;
	}

	public static class NoticeInfo {

		@JsonField(key = "id")
		public int id;
		@JsonField(key = "title")
		public String title;
	}

	@JsonField(key = "banner_list")
	public ArrayList<BannerInfo> bannerInfos;
	@JsonField(key = "personal_msg")
	public boolean personalMsgBadge;
	@JsonField(key = "new_problem")
	public boolean newProblemBadge;
	@JsonField(key = "problem_review")
	public boolean commentBadge;
	@JsonField(key = "personal_doctor")
	public boolean privateDoctorBadge;
	@JsonField(key = "opened_personal_doctor_service")
	public boolean hasOpenPersonalDoctor = false;

	@JsonField(key = "notice")
	public NoticeInfo notice;

}
