/*
 * JSON-mapped holder for the academic activity detail reply. Each public field is bound to a
 * response key by @JsonField, and nested classes hold the group, the activity itself, its speaker
 * doctor and an attached video.
 */
package me.garsavio.academic;

import java.util.ArrayList;

import me.garsavio.doctorgroup2.ImageItem;
import me.garsavio.json.annotation.JsonField;

public class AcademicActivityDetailResult {
	public static class ActivityGroupInfo {
		@JsonField(key = "conversation_id")
		public String mConversationId;
		@JsonField(key = "good_at")
		public String mGoodAt;
		@JsonField(key = "name")
		public String mGroupName;
		@JsonField(key = "id")
		public String mId;
		@JsonField(key = "image")
		public String mImageUrl;
	}

	public static class AcademicActivityInfo {
		@JsonField(key = "can_edit")
		public boolean mCanEdit;
		/**
		 * The activity text is read from the introduction key; AcademicActivitySaveRequest posts
		 * mContent back under that same key.
		 */
		@JsonField(key = "introduction")
		public String mContent;
		@JsonField(key = "end_time")
		public String mEndTime;
		@JsonField(key = "group_name")
		public String mGroupName;
		@JsonField(key = "image_list")
		public ArrayList<String> mImageList;
		@JsonField(key = "has_alert")
		public boolean mIsHasAlert;

		/**
		 * Slides come from ppt_list as ImageItem objects, while mImageList holds plain strings.
		 */
		@JsonField(key = "ppt_list")
		public ArrayList<ImageItem> mSlideList;

		@JsonField(key = "speaker")
		public String mSpeaker;

		@JsonField(key = "speaker_id")
		public String mSpeakerId;
		@JsonField(key = "start_time")
		public String mStartTime;

		/**
		 * The status is read from the tag key, not from a key named status.
		 */
		@JsonField(key = "tag")
		public String mStatus;
		@JsonField(key = "time_info")
		public String mTimeInfo;

		@JsonField(key = "title")
		public String mTitle;

		@JsonField(key = "video_info")
		public VideoInfo videoInfo;

		@JsonField(key = "id")
		public String mAcademicID;

		/**
		 * Starts as an empty DoctorInfo rather than null, so code that reads it before any parse
		 * does not meet a null reference.
		 */
		@JsonField(key = "doctor_info")
		public DoctorInfo mDoctor = new DoctorInfo();
	}

	public static class DoctorInfo {
		@JsonField(key = "image")
		public String mImage;
		@JsonField(key = "name")
		public String mName;
		@JsonField(key = "title")
		public String mTitle;
	}

	public static class VideoInfo {
		@JsonField(key = "title")
		public String mTitle;
		@JsonField(key = "video_id")
		public String mVideoId;
		@JsonField(key = "video_image_url")
		public String mVideoImageUrl;
	}

	@JsonField(key = "academic_activity_info")
	public AcademicActivityInfo academicActivityInfo;

	@JsonField(key = "group_info")
	public ActivityGroupInfo mGroupInfo;

	@JsonField(key = "is_member")
	public boolean mIsMember;

	@JsonField(key = "invite_code")
	public String mInviteCode;

	/**
	 * The success flag and error_msg text sit beside the data fields in the same object, so one
	 * result type carries both the data and the outcome.
	 */
	@JsonField(key = "success")
	public boolean mSuccess;

	@JsonField(key = "error_msg")
	public String mErrorMsg;
}
