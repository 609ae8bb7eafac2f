/*
 * Describes a doctor group's detail response as plain fields that the me.garsavio.json parser
 * fills by matching each @JsonField key. The top-level object nests one GroupInfo, a member list,
 * a speaker entry, one ActivityInfo and a list of academic activities. The string constants name
 * the role, activity tag and apply-status values to compare those fields against.
 */
package me.garsavio.doctorgroup2;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class DoctorGroup {

    public static final String ROLE_OWNER = "owner";
    public static final String ROLE_NORMAL = "normal";
    public static final String ROLE_SECRETARY = "secretary";
    public static final String TAG_STATUS_NOT_START = "not_start";
    public static final String TAG_STATUS_STARTED = "started";
    public static final String TAG_STATUS_TODAY = "today";
    public static final String TAG_STATUS_FINISHED = "finished";
    public static final String TAG_STATUS_OTHER = "other";
    public static final String STATUS_APPLY = "apply";
    public static final String STATUS_PASS_EXIT = "pass_exit";
    /**
     * STATUS_FAIL carries "reject" rather than "fail", unlike AuditResult.FAIL.
     */
    public static final String STATUS_FAIL = "reject";
    public static final String STATUS_PASS = "pass";

    /**
     * Group summary, including the viewer's role, membership id and application state.
     */
    public static class GroupInfo {

        @JsonField(key = "id")
        public long mId;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "introduction")
        public String mIntroduction;

        @JsonField(key = "owner_name")
        public String mOwnerName;

        @JsonField(key = "good_at")
        public String mGoodAt;

        @JsonField(key = "member_count")
        public int mMemberCount;

        @JsonField(key = "icon")
        public String mIcon;

        @JsonField(key = "role")
        public String mRole;

        @JsonField(key = "member_id")
        public String mMemberId;

        @JsonField(key = "apply_status")
        public String mApplyStatus;

        @JsonField(key = "url")
        public String mDetailUrl;

        @JsonField(key = "cannot_apply_reason")
        public String mCannotReason;

        /**
         * Starts as true through its initializer; every other field starts at its Java default.
         */
        @JsonField(key = "can_apply")
        public boolean mCanApply = true;
    }

    /**
     * One activity entry, used both for the single "activity_info" object and for each item of
     * "academic_activities".
     */
    public static class ActivityInfo {
        /**
         * Same value as TAG_STATUS_NOT_START in the outer class.
         */
        public static final String TAG_NOT_STARTED = "not_start";

        @JsonField(key = "activity_name")
        public String mActivityName;

        @JsonField(key = "group_name")
        public String mGroupName;

        @JsonField(key = "group_id")
        public String mGroupId;

        @JsonField(key = "id")
        public String mID;

        @JsonField(key = "title")
        public String mTitle;

        @JsonField(key = "tag")
        public String mTag;

        @JsonField(key = "time_info")
        public String mTimeInfo;

        @JsonField(key = "tag_content")
        public String mTagContent;
    }

    @JsonField(key = "group_info")
    public GroupInfo mInfo;

    @JsonField(key = "is_owner")
    public boolean mIsOwner;

    @JsonField(key = "invite_code")
    public String mInviteCode;

    @JsonField(key = "group_members")
    public ArrayList<GroupMember> mMembers;

    /**
     * Distinct from GroupInfo.mMemberCount: this one is read from the top-level object's
     * "member_count" key.
     */
    @JsonField(key = "member_count")
    public int mMemberCount;

    /**
     * Speaker entry parsed into the same GroupMember shape as the member list.
     */
    @JsonField(key = "speaker_info")
    public GroupMember mMemberInfo;

    @JsonField(key = "activity_info")
    public ActivityInfo mActivityInfo;

    @JsonField(key = "academic_activities")
    public ArrayList<ActivityInfo> mAcademics;
}
