/*
 * Wraps one push payload and reports what kind of message it is by reading its integer msgType;
 * separately, it reports the device's push client id to the server. Every predicate reads msgType
 * with optInt and a default of -1, so a missing or non-numeric type matches no constant.
 * getNotificationId derives a notification id from the same field, and NotificationHelper uses
 * that id to post and replace notifications. post_pushInfo is static and refills the static
 * session fields from UserSession on each call before deciding whether to send.
 */
package me.garsavio.GarsavioDoctorClient.common.push;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.network.PushLogManager;

import org.json.JSONObject;

public class PushUtil {
    /**
     * These static fields are shared by all instances and are overwritten on every post_pushInfo
     * call with the latest values from UserSession.
     */
    private static String push_app;
    private static String mClientID;
    private static String mPushUserName;
    private static String mVersionName;
    /**
     * The payload this instance inspects; it is set once in the constructor and only read
     * afterwards.
     */
    private JSONObject mJsonObject;

    public static final String KEY_MSG_TYPE = "msgType";

    /**
     * msgType values recognised by the predicates below; NotificationHelper tests them in its own
     * order, and any other value is ignored.
     */
    public static final int TYPE_PROBLEM_TO_ME = 11;
    public static final int TYPE_AWARD_STATUS_CHANGED = 12;
    public static final int TYPE_PROBLEM_REVIEWED = 13;
    public static final int TYPE_CLINIC_MSG = 14;
    public static final int TYPE_PROBLEM_REPLY_APPENDED = 15;
    public static final int TYPE_NEW_FAMILY_DOCTOR = 22;
    public static final int TYPE_ADD_REGISTER = 23;
    public static final int TYPE_REWARD = 25;
    public static final int TYPE_HAS_NEW_PROBLEM_IN_CLINIC = 100;
    public static final int TYPE_ASSIGN_NEW_PROBLEM = 138;
    public static final int TYPE_RECALL_ASSIGNED_PROBLEM = 139;
    public static final int TYPE_UNLIMITED_CHAT_MSG = 140;
    public static final int TYPE_H5 = 32;
    public static final int TYPE_COMMON_TIP = 34;
    public static final int TYPE_PERSONAL_NEW_USER = 142;
    public static final int TYPE_HOSPITAL_GUIDE = 143;
    /**
     * Both hospital guide values are routed to one handler by isHospitalGuide.
     */
    public static final int TYPE_HOSPITAL_GUIDE_DIALOG = 144;
    public static final int TYPE_CONSULTATION_CHAT_MSG = 33;
    public static final int TYPE_DOCTOR_GROUP_CHAT_MSG = 30;
    public static final int TYPE_VIDEO_AIRPORT_REMIND = 127;
    public static final int TYPE_VIDEO_REMIND = 128;
    public static final int TYPE_VIDEO_NEW_MSG = 129;
    public static final int TYPE_VIDEO_LOGIN_JF = 130;

    public boolean isCommonTip() {
        // optInt also accepts a numeric string such as "34"; any other value reads as -1.
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_COMMON_TIP;
    }

    public boolean isH5() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_H5;
    }

    public boolean isUnlimitedChat() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_UNLIMITED_CHAT_MSG;
    }

    public boolean isGroupChat() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_DOCTOR_GROUP_CHAT_MSG;
    }

    public boolean isConsultationChat() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_CONSULTATION_CHAT_MSG;
    }

    public boolean isHospitalGuide() {
        // True for either guide type, 143 or 144.
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HOSPITAL_GUIDE ||
                this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HOSPITAL_GUIDE_DIALOG;
    }

    public boolean isPersonalNewUser() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PERSONAL_NEW_USER;
    }

    public boolean isVideoAppointRemind() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_AIRPORT_REMIND;
    }

    public boolean isVideoJfLogin() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_LOGIN_JF;
    }

    public boolean isVideoRemind() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_REMIND;
    }

    public boolean isVideoNewMsg() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_NEW_MSG;
    }

    public PushUtil(JSONObject jsonObject) {
        this.mJsonObject = jsonObject;
    }

    public boolean isHasNewProblemInClinic() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HAS_NEW_PROBLEM_IN_CLINIC;
    }

    public boolean isProblemAskedToMe() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PROBLEM_TO_ME;
    }

    public boolean isProblemReplyAppended() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PROBLEM_REPLY_APPENDED;
    }

    public boolean isAwardStatusChanged() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_AWARD_STATUS_CHANGED;
    }

    public boolean isProblemReviewed() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PROBLEM_REVIEWED;
    }

    public boolean isNewClinicMsg() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_CLINIC_MSG;
    }

    public boolean isNewFamilyDoctor() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_NEW_FAMILY_DOCTOR;
    }

    public boolean isAddRegister() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_ADD_REGISTER;
    }

    public boolean isReward() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_REWARD;
    }

    public boolean isAssignedProblem() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_ASSIGN_NEW_PROBLEM;
    }

    public boolean isRcallAssignedProblem() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_RECALL_ASSIGNED_PROBLEM;
    }

    /**
     * Does nothing unless both a username and a push client id are stored.
     */
    public static void post_pushInfo(Context context, boolean force, boolean isLoggedIn) {
        String usernameOnServer = null;
        mClientID = UserSession.getUser(context).getPushCLientID();
        mPushUserName = UserSession.getUser(context).getUsername();
        mVersionName = UserSession.getUser(context).getVersionName();
        if (!TextUtils.isEmpty(mPushUserName) && !TextUtils.isEmpty(mClientID)) {
            try {
                // usernameOnServer receives the installed package's versionName and stays null if
                // the lookup fails.
                usernameOnServer = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        0).versionName;
            } catch (Exception e) {
            }
            // Posts when forced, or when the installed version differs, ignoring case, from the
            // stored one; stored "3.1" with installed "3.2" posts. The new version is stored
            // first, so later unforced calls with that version skip.
            if (force || (usernameOnServer != null && !usernameOnServer.equalsIgnoreCase(mVersionName))) {
                UserSession.getUser(context).setVersionName(usernameOnServer);
                push_app = AppEnvironment.getPushApp();
                // With client id abc, push app X and a logged-in user, this builds
                // /pub/set_push_info/?client_id=abc&push_app=X&tag_list=[]&active=1.
                String url = new StringBuilder(String.valueOf("/pub/set_push_info/?client_id=")).append(
                        mClientID).append("&push_app=").append(push_app).append("&tag_list=[]")
                        .append("&active=")
                        .append(isLoggedIn ? "1" : "0").toString();
                PushLogManager.sharedInstance().postUrl(url, context);
            }
        }
    }

    /**
     * Adds a fixed offset to msgType, so 11 gives 2386 and a missing type gives 2374. All messages
     * of one type share an id, so a newer notification replaces the older one.
     */
    public int getNotificationId() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) + 2375;
    }
}
