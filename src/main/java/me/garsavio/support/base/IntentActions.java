package me.garsavio.support.base;

/**
 * Holds string constants shared across screens: intent action names used to start or signal
 * activities, and short tab identifiers.
 */
public class IntentActions {

    /**
     * Actions are matched as exact strings, so changing a value stops senders and receivers from
     * finding each other. The prefixes differ between entries and must be kept as they stand.
     */
    public final static String ACTION_GROUP_CHAT = "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_CHAT";

    public final static String ACTION_CONSULTATION_CHAT = "me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT";
    public final static String ACTION_CONSULTATION_CHAT_PUSH = "me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT_PUSH";
    public static final String ACTION_UNLIMIT_PUSH = "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH";
    public static final String ACTION_CONSULTATION_REFERRAL_DETAIL = "me.garsavio.GarsavioIntent.ACTION_CONSULTATION_REFERRAL_DETAIL";
    public static final String ACTION_CC_MEDIA = "me.garsavio.GarsavioIntent.ACTION_CC_MEDIA";
    public final static String ACTION_GROUP_CHAT_PUSH = "me.garsavio.GarsavioIntent.ACTION_GROUP_CHAT_PUSH";
    public static final String ACTION_LOGIN = "me.garsavio.force.login";
    /**
     * Tab ids are plain short keys, unlike the dotted action names around them.
     */
    public final static String TAB_ID_GROUP = "group";
    public final static String TAB_ID_MY = "my";
    public final static String TAB_ID_MAIN = "main";
    public final static String TAB_ID_SERVICE = "service";
    public final static String ACTION_MY_PROBLEM_CHAT = "me.garsavio.GarsavioDoctorClient.home.problems.chat.MyProblemChatActivity";

    public final static String ACTION_HOME = "me.garsavio.GarsavioApp.Home";
    public final static String ACTION_GROUP_DETAIL_REFRESH = "me.garsavio.GarsavioDoctorClient.group_detail_refresh";
    public final static String ACTION_GROUP_ACADEMIC_DETAIL = "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_ACADEMIC_DETAIL";
}
