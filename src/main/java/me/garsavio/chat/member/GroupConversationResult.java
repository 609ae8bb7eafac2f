/*
 * JSON-mapped reply describing a group conversation: the title board for its activity, the group's
 * identity and online flag, and a user profile.
 */
package me.garsavio.chat.member;

import me.garsavio.json.annotation.JsonField;

public class GroupConversationResult {

	public static final class ConversationActivityTitle {
		@JsonField(key = "id")
		public String mActivityID;
		@JsonField(key = "image")
		public String mImageUrl;
		@JsonField(key = "title")
		public String mTitle;
		@JsonField(key = "time_info")
		public String mTime;

		@JsonField(key = "type")
		public String mActivityType;
	}

	public static final class ConversationGroupInfo {
		@JsonField(key = "group_id")
		public String mGroupID;
		@JsonField(key = "name")
		public String mGroupName;
		@JsonField(key = "conversation_id")
		public String mConversationID;
		/**
		 * A boxed Boolean, so unlike a boolean field it can hold null.
		 */
		@JsonField(key = "online")
		public Boolean mOnline;
	}

	@JsonField(key = "title_board")
	public ConversationActivityTitle mTitleBoard;

	@JsonField(key = "group_info")
	public ConversationGroupInfo mGroupInfo;

	@JsonField(key = "user_info")
	public DoctorProfile mUserInfo;

}
