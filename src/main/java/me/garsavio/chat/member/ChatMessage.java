/*
 * Chat message model. Server fields are mapped from JSON by @JsonField, while hasRead, status,
 * hasPlay, objectId, mGroupName and the isComing pair are state kept on the client. isComing()
 * decides whether the message came from someone other than the current user; it prefers an answer
 * set in advance, as ChatMessageListResult does, and otherwise compares ids against UserSession.
 * The content getters return null, or 0 for duration, when content is absent.
 */
package me.garsavio.chat.member;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.account.UserSession;

public class ChatMessage extends JsonModel {

	public boolean hasRead;

	public String mGroupName;

	public String objectId;

	public boolean hasPlay;

	public ChatMessageStatus status;

	/**
	 * When true, isComing() returns the stored isComing value instead of comparing ids.
	 */
	public boolean isComingFlag = false;

	public boolean isComing = false;

	/**
	 * Without a stored answer, it first compares mUserInfo.mUserID with the session id as strings.
	 * Failing that, it compares fromId with the session id parsed as a long, and that step throws
	 * NumberFormatException if the session id is not a decimal number.
	 */
	public boolean isComing() {
		if(isComingFlag) {
			return isComing;
		} else {
			// 如果mUserInfo为空，则进行降级处理。
			if(this.mUserInfo != null && this.mUserInfo.mUserID != null) {
				return !this.mUserInfo.mUserID.equals(UserSession.getUserId());
			} else {
				return !(this.fromId == Long.valueOf(UserSession.getUserId()));
			}
		}
	}

	/**
	 * Parses the timestamp string as a long. When it is null or not a decimal integer, it prints
	 * the stack trace and returns 0: "1700" gives 1700, while "abc" gives 0.
	 */
	public long getTimestamp() {
		long res;
		try {
			res = Long.parseLong(timestamp);
		} catch (NumberFormatException e) {
			res = 0;
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * A new message starts unread, unplayed and marked Received.
	 */
	public ChatMessage() {
		hasRead = false;
		status = ChatMessageStatus.Received;
		hasPlay = false;
	}

	@JsonField(key = "addresser_id")
	public long fromId;

	@JsonField(key = "user_info")
	public DoctorProfile mUserInfo;

	@Deprecated
	@JsonField(key = "recipient_id")
	public int toId;

	@JsonField(key = "timestamp")
	public String timestamp;

	@JsonField(key = "content")
	public ChatMessageContent content;

	@JsonField(key = "id")
	public String id;

	@JsonField(key = "conversation_id")
	public String conversationId;

	@JsonField(key = "role")
	public String role;

	public static final String ROLE_DOCTOR = "doctor";
	public static final String ROLE_ASSISTANT = "assistant";
	public static final String ROLE_PATIENT = "patient";
	public static final String ROLE_SYSTEM = "system";

	@JsonField(key = "show_target")
	public String showTarget;

	public String getType() {
		return content == null ? null : content.type;
	}

	public int getAudioDuration() {
		return content == null ? 0 : content.duration;
	}

	public String getUrl() {
		return content == null ? null : content.url;
	}

	public String getText() {
		return content == null ? null : content.text;
	}

	public static final String SHOW_TARGET_ALL = "all";
	public static final String SHOW_TARGET_DOCTOR = "doctor";
	public static final String SHOW_TARGET_PATIENT = "patient";

	public static enum ChatMessageStatus {
		/**
		 * Each value equals its ordinal, and fromInt relies on this.
		 */
		SendStart(0), SendSucceed(1), SendReceived(2), SendFailed(3), HaveRead(4), Received(5),;

		int value = 0;

		private ChatMessageStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Uses value as an index into values(), so 3 gives SendFailed. A value outside 0 to 5
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public static ChatMessageStatus fromInt(int value) {
			return values()[value];
		}

	}

	/**
	 * Target a message points to: a group id, an academic activity id and two title lines.
	 */
	public static final class ChatMessageTargetInfo extends JsonModel {
		@JsonField(key = "group_id")
		public String mGroupID;
		@JsonField(key = "first_title")
		public String mFirstTitle;
		@JsonField(key = "second_title")
		public String mSecondTitle;
		@JsonField(key = "academic_activity_id")
		public String mActivityID;
	}
}
