/*
 * Receives push payloads as JSON strings, picks a handler from the integer msgType through
 * PushUtil, and turns each message into a status-bar notification, an in-app broadcast or a
 * video-call login. onHandlePushMessage first parses the title, digest and task_id fields shared
 * by all messages; if any of them is missing, the message is dropped before its type is checked.
 * Notification handlers build an Intent for the target screen and pass it to displayNotification
 * under an id, usually the one PushUtil derives from msgType, so a newer message of the same type
 * replaces the older one. Some problem messages instead refresh the page already showing that
 * problem, using PageState to see what is on screen. onSetClientId stores the push token and
 * reports it through PushUtil.post_pushInfo.
 */
package me.garsavio.GarsavioDoctorClient.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.WelcomeActivity;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.home.message.HomeNewMessageActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.chat.ToMeProblemChatActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemOverTimeActivity;
import me.garsavio.GarsavioDoctorClient.services.addreg.AddRegListActivity;
import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPayListActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.member.ChatShareInfo;
import me.garsavio.chat.model.ShareInfo;
import me.garsavio.chat.model2.ShareMessageInfo;
import me.garsavio.foundation.utils.PageState;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.pushclient.PushListener;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.video.call.JfCallManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper implements PushListener {
    private static final String PUSH_FLAG = "push_message";

    /**
     * Fields that parseCommonPart reads from every message; title and digest become the
     * notification's title and text.
     */
    public static class CommonPart {
        public String digest;
        public String noticeId;
        public String taskId;
        public String title;
    }

    /**
     * Returns null when digest, title or task_id is absent or of the wrong type, because getString
     * and getInt throw JSONException; notice_id is optional and falls back to an empty string.
     */
    private CommonPart parseCommonPart(JSONObject jsonObject) {
        CommonPart part = new CommonPart();
        try {
            part.digest = jsonObject.getString("digest");
            // task_id must be an integer (org.json also accepts a numeric string) and is stored as
            // its decimal text, so 42 becomes "42".
            part.taskId = String.format("%d", Integer.valueOf(jsonObject.getInt("task_id")));
            part.title = jsonObject.getString("title");
            part.noticeId = jsonObject.optString("notice_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
            part = null;
        }
        return part;
    }

    @Override
    public void onHandlePushMessage(Context context, String message) {
        Log.d(getClass().getName(), message);
        try {
            // A malformed string throws here and lands in the catch at the bottom, so nothing is
            // shown.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(message);
            PushUtil util = new PushUtil(jsonObject);
            CommonPart part = parseCommonPart(jsonObject);
            // A null part stops every type, including those whose handlers never read part, such
            // as unlimited chat or video login.
            if (part != null) {
                // Each predicate compares msgType with one constant, so at most one branch runs. A
                // msgType that matches none of them, or is missing (read as -1), is ignored.
                if (util.isHasNewProblemInClinic()) {
                    onHasNewProblemInClinic(context, util.getNotificationId(), jsonObject);
                } else if (util.isProblemReplyAppended() || util.isProblemAskedToMe()) {
                    onProblemToMe(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isProblemReviewed()) {
                    onProblemReviewed(util.getNotificationId(), jsonObject);
                } else if (util.isNewClinicMsg()) {
                    onNewClinicMsg(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isNewFamilyDoctor()) {
                    onNewFamilyDoctor(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isAddRegister()) {
                    onAddRegister(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isReward()) {
                    onRewardMsg(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isVideoRemind() || util.isVideoNewMsg()) {
                    // Both video types share one handler, and the flag picks which broadcast
                    // action is sent.
                    onVideoTip(context, part, jsonObject, util.isVideoNewMsg());
                } else if (util.isVideoJfLogin()) {
                    onVideoLoginJf(context, jsonObject);
                } else if (util.isVideoAppointRemind()) {
                    onVideoAppointRemind(context, part, jsonObject);
                } else if (util.isAssignedProblem()) {
                    // Type 0 opens the problem chat, while the recall branch below passes 1 and
                    // opens the overtime list instead.
                    onAssignedProblem(context, part, util.getNotificationId(), jsonObject, 0);
                } else if (util.isRcallAssignedProblem()) {
                    onAssignedProblem(context, part, util.getNotificationId(), jsonObject, 1);
                } else if (util.isUnlimitedChat()) {
                    onUnlimitedChat(context, jsonObject);
                } else if (util.isPersonalNewUser()) {
                    onPersonalNewUser(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isHospitalGuide()) {
                    onHospitalGuide(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isGroupChat()) {
                    onGroupChat(context, jsonObject);
                } else if (util.isConsultationChat()) {
                    onConsultationChat(context, jsonObject);
                } else if (util.isH5()) {
                    onH5(context, part, util.getNotificationId(), jsonObject);
                } else if (util.isCommonTip()) {
                    onCommonTip(context, part, util.getNotificationId(), jsonObject);
                }
            }
        } catch (Exception e) {
            // Failures from parsing or from any handler are only printed and do not propagate to
            // the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onSetClientId(Context context, String deviceToken) {
        // The token is saved first because post_pushInfo reads the client id back from the
        // session.
        UserSession.getUser(context.getApplicationContext()).setPushCLientID(deviceToken);
        // force is false, so the server is contacted only when the installed app version differs
        // from the one last stored.
        PushUtil.post_pushInfo(context, false, UserSession.getUser(context.getApplicationContext()).isLoggedIn());
    }

    private void onCommonTip(Context context, CommonPart part, int notificationId, JSONObject jsonObject) {
        // Without a doctor id the tip is only logged, so no notification is shown before a doctor
        // account is known.
        if (TextUtils.isEmpty(UserSession.getDocId())) {
            Log.d("PushMessageHandler", "onCommonTip");
            return;
        }
        // A launcher-style intent starts the app at WelcomeActivity rather than at a specific
        // page.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(context, WelcomeActivity.class);
        displayNotification(context, notificationId, intent, part.title, part.digest);
    }

    private void onH5(Context context, CommonPart part, int notificationId, JSONObject jsonObject) {
        Class cls = CommonWebViewActivity40.class;
        // A missing url becomes an empty string and a missing share flag becomes false;
        // key_from_push is always true on this path.
        Intent i = NV.buildIntent(context, cls, "url", jsonObject.optString("url", ""), "c3", part.title, "h5_share",
                Boolean.valueOf(jsonObject.optBoolean("share", false)), "key_from_push", Boolean.valueOf(true));
        displayNotification(context, notificationId, i, part.title, part.digest);
    }

    private void onPersonalNewUser(Context context, CommonPart part, int notificationId, JSONObject jsonObject) {
        String patient_id = null;
        // user_id is required. If it is absent, the exception is swallowed and no notification is
        // posted.
        try {
            patient_id = jsonObject.getString("user_id");
        } catch (Exception e) {
        }
        if (patient_id != null) {
            Intent intent = NV.buildIntent(context, PrivatePatientCardActivity.class, "patient_id", patient_id);
            intent.setAction("action_from_push");
            displayNotification(context, notificationId, intent, part.title, part.digest);
        }
    }

    /**
     * Each field is read on its own, so a missing conversation_id or message_id leaves only that
     * field null, and the broadcast is still sent.
     */
    private static void onGroupChat(Context context, JSONObject jsonObject) {
        ChatShareInfo chatShareInfo = new ChatShareInfo();
        try {
            chatShareInfo.groupChatConversationID = jsonObject.getString("conversation_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            chatShareInfo.messageID = jsonObject.getString("message_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("group unlimit", chatShareInfo.toString());
        Intent i = new Intent();
        i.setAction("me.garsavio.GarsavioIntent.ACTION_GROUP_CHAT_PUSH");
        // setPackage limits delivery to receivers in this app. An ordered broadcast runs them one
        // at a time by priority, and any of them may stop it.
        i.setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_chat_info", chatShareInfo);
        i.putExtras(bundle);
        context.sendOrderedBroadcast(i, null);
    }

    /**
     * Has the same shape as onGroupChat but uses ShareInfo, a different action and the extra key
     * consultation_chat_info.
     */
    private static void onConsultationChat(Context context, JSONObject jsonObject) {
        ShareInfo mShareInfo = new ShareInfo();
        try {
            mShareInfo.groupChatConversationID = jsonObject.getString("conversation_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mShareInfo.messageID = jsonObject.getString("message_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("consultation chat msg", mShareInfo.toString());
        Intent intent = new Intent();
        intent.setAction("me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT_PUSH");
        intent.setPackage(context.getPackageName());
        Bundle b = new Bundle();
        b.putSerializable("consultation_chat_info", mShareInfo);
        intent.putExtras(b);
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * Each field is read in its own try, so a missing or mistyped key leaves only that field
     * unset.
     */
    private static void onUnlimitedChat(Context context, JSONObject jsonObject) {
        ShareMessageInfo shareInfo = new ShareMessageInfo();
        try {
            shareInfo.title = jsonObject.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shareInfo.digest = jsonObject.getString("digest");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shareInfo.unlimitChatConversationId = jsonObject.getString("conv_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shareInfo.from_id = jsonObject.getInt("from_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shareInfo.to_id = jsonObject.getInt("to_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a conversation id is present, from_id is forced to 0 even if the payload had one.
        // For example, conv_id "c9" with from_id 55 is broadcast with from_id 0.
        if (!(shareInfo.unlimitChatConversationId == null || shareInfo.unlimitChatConversationId.isEmpty())) {
            shareInfo.from_id = 0;
        }
        Log.d("unlimit", shareInfo.toString());
        Intent i = new Intent();
        i.setAction("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        Bundle bundle = new Bundle();
        bundle.putSerializable("unlimited_chat_info", shareInfo);
        // The conversation id is also put as a plain string extra, so receivers can read it
        // without deserializing the object.
        bundle.putString("unlimited_chat_conversation_id", shareInfo.unlimitChatConversationId);
        i.putExtras(bundle);
        // Only receivers that hold the given permission get this ordered broadcast, and no package
        // is set here, unlike the group and consultation chats.
        context.sendOrderedBroadcast(i, "me.garsavio.GarsavioDoctorClient.unlimit_push");
    }

    private void onAssignedProblem(Context context, CommonPart part, int notificationId,
            JSONObject jsonObject, int type) {
        // problem_id must be an integer even for type 1, whose intent does not carry it; without
        // it nothing is shown.
        String problemId = getProblemID(jsonObject);
        if (problemId != null) {
            Intent intent = null;
            if (type == 0) {
                intent = NV.buildIntent(context, MyProblemChatActivity.class, "b2", problemId);
            } else if (type == 1) {
                intent = NV.buildIntent(context, ProblemOverTimeActivity.class);
            }
            intent.setAction("action_from_push");
            displayNotification(context, notificationId, intent, part.title, part.digest);
        }
    }

    /**
     * Opens the same chat screen as onAssignedProblem type 0, with the problem id under b2.
     */
    private void onRecallAssignedProblem(Context context, CommonPart part, int notificationId,
            JSONObject jsonObject) {
        String problemId = getProblemID(jsonObject);
        if (problemId != null) {
            Intent intent = NV.buildIntent(context, MyProblemChatActivity.class, "b2", problemId);
            intent.setAction("action_from_push");
            displayNotification(context, notificationId, intent, part.title, part.digest);
        }
    }

    /**
     * Opens the family-doctor payment list, like onNewFamilyDoctor, but builds the intent through
     * NV.buildIntent.
     */
    protected void onFamilyDoctor(Context context, CommonPart part, int notificationId,
            JSONObject jsonObject) {
        Intent intent = NV.buildIntent(context, CycleDocPayListActivity.class);
        intent.setAction("action_from_push");
        displayNotification(context, notificationId, intent, part.title, part.digest);
    }

    private static void onVideoAppointRemind(Context context, CommonPart part, JSONObject jsonObject) {
        // A fixed id is used instead of getNotificationId, so each new reminder replaces the last
        // one. The app name is the title, and the payload title becomes the text.
        displayNotification(context, 889900339, NV.buildIntent(context.getApplicationContext(), MainActivity.class),
                context.getString(R.string.app_name), part.title);
    }

    private static void onVideoLoginJf(Context context, JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so authentication can run with
        // empty values. No notification is shown for this type.
        String name = jsonObject.optString("fake_name");
        String token = jsonObject.optString("video_token");
        JfCallManager.init(context);
        JfCallManager.authentication(token, name);
    }

    /**
     * Sends an in-process LocalBroadcastManager broadcast carrying the payload title under
     * vedio_bd_tip_body_key. Nothing is posted to the status bar, so the tip appears only if a
     * receiver in the running app handles it.
     */
    private static void onVideoTip(Context context, CommonPart part, JSONObject jsonObject, boolean isNewMsg) {
        String action;
        if (isNewMsg) {
            action = "me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_NEW_MSG";
        } else {
            action = "me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_REMIND";
        }
        Intent i = new Intent(action);
        i.putExtra("vedio_bd_tip_body_key", part.title);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    protected void onHasNewProblemInClinic(Context context, int notificationId, JSONObject jsonObject) {
        // Title and digest are read straight from the JSON rather than from part; optString yields
        // an empty string for a missing key.
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP hands the intent to an existing MainActivity at the top of its task instead
        // of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("a0", 0);
        intent.setAction("action_from_push");
        displayNotification(context, notificationId, intent, jsonObject.optString("title"), jsonObject.optString("digest"));
    }

    protected void onProblemToMe(Context context, CommonPart part, int notificationId, JSONObject jsonObject) {
        String problemId = getProblemID(jsonObject);
        if (problemId != null) {
            // The home message list is refreshed whenever it is open, and this does not stop the
            // notification below.
            if (PageState.isHomeMessagePage()) {
                Intent intent = new Intent("me.garsavio.RefreshHomeMessagePage");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            // If the open problem page shows this same problem, it is refreshed in place and no
            // notification is posted. For example, a page id of "4021" and a payload problem_id of
            // 4021 match.
            if (PageState.isProblemPage() && TextUtils.equals(PageState.getCurrentPageProblemId(), problemId)) {
                Intent i = new Intent("me.garsavio.RefreshProblemPage");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                return;
            }
            Intent chatIntent = NV.buildIntent(context, ToMeProblemChatActivity.class, "b2", problemId);
            chatIntent.setAction("action_from_push");
            displayNotification(context, notificationId, chatIntent, part.title, part.digest);
        }
    }

    protected void onHospitalGuide(Context context, CommonPart part, int notificationId, JSONObject jsonObject) {
        String hospitalId = getHospitalID(jsonObject);
        if (hospitalId != null) {
            // The hospital guide id is compared with the id of the open problem page; on a match
            // that page is refreshed and no notification is posted.
            if (PageState.isProblemPage() && TextUtils.equals(PageState.getCurrentPageProblemId(), hospitalId)) {
                Intent i = new Intent("me.garsavio.RefreshProblemPage");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                return;
            }
            // Opens the chat screen used for assigned problems, with the guide id under b2 and ba
            // set to 6.
            Intent intent = NV.buildIntent(context, MyProblemChatActivity.class, "b2", hospitalId, "ba",
                    Integer.valueOf(6));
            intent.setAction("action_from_push");
            displayNotification(context, notificationId, intent, part.title, part.digest);
        }
    }

    /**
     * Returns the integer hospital_guide_id as text, or null when it is missing or not numeric.
     */
    private String getHospitalID(JSONObject jsonObject) {
        String hospital_id = null;
        try {
            hospital_id = "" + jsonObject.getInt("hospital_guide_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hospital_id;
    }

    /**
     * Returns problem_id as decimal text, so 4021 becomes "4021", or null if it is absent or not
     * an int; callers then show nothing.
     */
    private String getProblemID(JSONObject jsonObject) {
        String problem_id = null;
        try {
            problem_id = "" + jsonObject.getInt("problem_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (problem_id != null && problem_id.endsWith("L")) {
            problem_id = problem_id.substring(0, problem_id.length() - 1);
        }
        return problem_id;
    }

    /**
     * No notification or broadcast is produced for reviewed problems unless a subclass overrides
     * this.
     */
    protected void onProblemReviewed(int notificationId, JSONObject jsonObject) {
    }

    protected void onNewClinicMsg(Context context, CommonPart part, int nid, JSONObject jsonObject) {
        // The notice path is built from notice_id. For example, "57" gives /api/clinic/notice/57/,
        // and a missing notice_id gives /api/clinic/notice//.
        Intent intent = NV.buildIntent(context, GarsavioWapActivity.class, "b1", Integer.valueOf(0), "c2",
                String.format("/api/clinic/notice/%s/", part.noticeId), "c3", part.title);
        intent.setAction("action_from_push");
        displayNotification(context, nid, intent, part.title, part.digest);
    }

    protected void onRewardMsg(Context context, CommonPart part, int nid, JSONObject jsonObject) {
        Intent intent = NV.buildIntent(context, HomeNewMessageActivity.class);
        intent.setAction("action_from_push");
        displayNotification(context, nid, intent, part.title, part.digest);
    }

    protected void onNewFamilyDoctor(Context context, CommonPart part, int nid, JSONObject jsonObject) {
        Intent intent = new Intent(context, CycleDocPayListActivity.class);
        intent.setAction("action_from_push");
        displayNotification(context, nid, intent, part.title, part.digest);
    }

    protected void onAddRegister(Context context, CommonPart part, int nid, JSONObject jsonObject) {
        Intent intent = new Intent(context, AddRegListActivity.class);
        intent.setAction("action_from_push");
        displayNotification(context, nid, intent, part.title, part.digest);
    }

    /**
     * Posting with an id that is already shown replaces that notification. The id is also the
     * PendingIntent request code, so each notification shown keeps its own intent.
     */
    public static void displayNotification(Context context, int notificationId, Intent intent, String title,
            String content) {
        // Uses the legacy Notification fields and setLatestEventInfo rather than a builder.
        Notification n = new Notification();
        n.icon = R.drawable.push;
        // 7 is Notification.DEFAULT_ALL (sound, vibration and lights), and 16 is FLAG_AUTO_CANCEL,
        // so tapping the notification removes it.
        n.defaults = 7;
        n.flags |= 16;
        n.when = System.currentTimeMillis();
        // The ticker reads "title: content", or just the title when content is empty. For example,
        // "New reply" with "See answer" gives "New reply: See answer".
        if (TextUtils.isEmpty(content)) {
            n.tickerText = title;
        } else {
            n.tickerText = String.format(Locale.CHINA, "%s: %s", title, content);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so reposting under one id opens the newest intent.
        n.setLatestEventInfo(context, title, content,
                PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, n);
    }
}
