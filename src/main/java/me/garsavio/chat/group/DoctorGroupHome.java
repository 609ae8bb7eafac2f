/*
 * Plain data holders for the doctor group home screen, filled by the JSON mapper from the keys
 * named in each @JsonField: the user's own groups, the popular groups, and a group limit and
 * count.
 */
package me.garsavio.chat.group;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class DoctorGroupHome {
	@JsonField(key = "my_groups")
	public ArrayList<GroupItem> mMineGroup;

	@JsonField(key = "hot_groups")
	public ArrayList<GroupItem> mHotGroup;

	@JsonField(key = "group_limit")
	public int mGroupLimit;

	@JsonField(key = "group_num")
	public String mGroupNum;

	public static class GroupItem {
		@JsonField(key = "id")
		public int mId;

		@JsonField(key = "name")
		public String mName;

		@JsonField(key = "icon")
		public String mIcon;

		@JsonField(key = "hospital")
		public String mHospital;

		@JsonField(key = "role")
		public String mRole;

		@JsonField(key = "apply_status")
		public String mApplyStatus;

		@JsonField(key = "good_at")
		public String mGoodAt;

		@JsonField(key = "member_count")
		public int mCount;

		@JsonField(key = "conversation_id")
		public String mConversationID;

		public boolean last = false;
	}
}
