/*
 * Holds shared constants: request codes for activity results, broadcast action strings, extra and
 * bundle keys, dialog tags, tab indexes, message type strings and cache durations, plus an inquiry
 * type enum. Senders and receivers match only on these values, not on the field names. Renaming a
 * field is harmless, but changing a value splits any sender from its receiver. Some values don't
 * follow their names, for example KEY_CAN_GO_BACK is "cannot_back" and FROM_TYPE is "login", so
 * search by value when tracing a key.
 */
package me.garsavio.support.utils;

public class IntentConstants
{
	/**
	 * Request codes in this group sit between 48 and 128. Activity.startActivityForResult returns
	 * no result for a negative code, so any new code must be zero or above and distinct from the
	 * codes its screen already handles.
	 */
	public static final int ACTIVITY_REQUEST_CHOOSE_APPOINT = 121;
	/**
	 * CHOOSE_PHOTO (49) and TAKE_PHOTO (48) are adjacent values, so a handler for both can test
	 * either one exactly.
	 */
	public static final int ACTIVITY_REQUEST_CHOOSE_PHOTO = 49;
	public static final int ACTIVITY_REQUEST_CHOOSE_TOPIC = 120;
	public static final int ACTIVITY_REQUEST_COMMENT = 115;
	public static final int ACTIVITY_REQUEST_REFERRAL = 118;
	public static final int ACTIVITY_REQUEST_REJECT_PROBLEM = 117;
	public static final int ACTIVITY_REQUEST_REPORT = 114;
	public static final int ACTIVITY_REQUEST_SUBSCRIBE_PROBLEM = 112;
	public static final int ACTIVITY_REQUEST_SUMMARIZE = 116;
	public static final int ACTIVITY_REQUEST_SUMMARY = 119;
	public static final int ACTIVITY_REQUEST_TAKE_PHOTO = 48;
	public static final int ACTIVITY_REQUEST_USE_MODEL = 113;
	public static final int ACTIVITY_UNLIMIT_CHOOSE_APPOINT = 128;
	/**
	 * Broadcast action strings must match an IntentFilter or receiver character for character. The
	 * prefixes differ between constants, so copy the full value rather than rebuilding it.
	 */
	public static final String ACTION_FROM_PUSH = "action_from_push";
	public static final String ACTION_REFRESH_HOME_MESSAGE_PAGE = "me.garsavio.RefreshHomeMessagePage";
	public static final String ACTION_BD_VIDEO_TIP_REMIND = "me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_REMIND";
	public static final String ACTION_BD_VIDEO_TIP_NEW_MSG = "me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_NEW_MSG";
	/**
	 * Unlike the dotted actions around it, this value is just the constant's own name.
	 */
	public static final String ACTION_BADGE_LOADED = "ACTION_BADGE_LOADED";
	public static final String ACTION_REFRESH_PROBLEM_PAGE = "me.garsavio.RefreshProblemPage";
	public static final String ACTION_SET_MEMBER_COUNT = "action_set_member_count";
	public static final String ACTION_SHOW_MEMBER_EDIT = "action_show_member_edit";
	public static final String ACTION_TOPIC_REPLY_CLICKED = "ACTION_TOPIC_REPLY_CLICKED";
	/**
	 * Dotted like the actions above. It is named for logout, but its value is the only thing a
	 * receiver matches on.
	 */
	public static final String APPLICATION_LOGOUT = "me.garsavio.GarsavioDoctorClient.logout";
	/**
	 * The ARG_ keys below label extras in an Intent or Bundle. The reader must use the same
	 * constant as the writer, or get() returns the default or null.
	 */
	public static final String ARG_ACADEMIC_ID = "academic_id";
	public static final String ARG_ACADEMIC_SPEAKER_NAME = "academic_speaker_name";
	public static final String ARG_ACTIVITY_HINT = "ARG_ACTIVITY_HINT";
	public static final String ARG_ACTIVITY_IS_NEW_ADD = "ARG_ACTIVITY_IS_NEW_ADD";
	public static final String ARG_ACTIVITY_TITLE = "ARG_ACTIVITY_TITLE";
	public static final String ARG_ADD_URL = "ehr_add_url";
	public static final String ARG_CLINIC_NAME = "clinic_name";
	public static final String ARG_CLINIC_NO = "clinic_no";
	public static final String ARG_COME_FROM = "come_from";
	public static final String ARG_CONVERSATION_ID = "conversation_id";
	public static final String ARG_DATA = "arg_data";
	public static final String ARG_DISPLAY_CONTENT_HINT = "display_content";
	public static final String ARG_DISPLAY_NAME_HINT = "display_name";
	public static final String ARG_EHR_DISEASE_HISTORY_ID = "ARG_EHR_DISEASE_HISTORY_ID";
	public static final String ARG_EHR_ID = "ARG_EHR_ID";
	public static final String ARG_EHR_UID = "uid";
	public static final String ARG_EHR_USER_ID = "ehr_user_id";
	public static final String ARG_FRAGMENT_CLASS = "fragment_class";
	/**
	 * The short value "k1" is used as it stands. Don't reuse it for another extra in the same
	 * Intent, or one value will overwrite the other.
	 */
	public static final String ARG_FROM = "k1";
	public static final String ARG_GET_ITEM_URL = "get_item_url";
	public static final String ARG_GRAVITY = "ARG_GRAVITY";
	public static final String ARG_GROUP_ID = "group_id";
	public static final String ARG_GROUP_NAME = "group_name";
	public static final String ARG_GROUP_STATUS = "group_status";
	public static final String ARG_ID = "ARG_ID";
	public static final String ARG_IMAGE_LOCAL = "arg_image_local";
	public static final String ARG_IMAGE_URL = "arg_image_url";
	public static final String ARG_IS_BACK_HOME = "is_back_home";
	public static final String ARG_IS_LOCAL_VIDEO = "is_local_video";
	public static final String ARG_IS_SHOW = "is_show";
	public static final String ARG_IS_SHOW_MEMBER_EDIT = "arg_is_show_member_edit";
	public static final String ARG_ITEM_ID = "item_id";
	public static final String ARG_ITEM_KEY_CONTENT = "item_key_content";
	public static final String ARG_ITEM_KEY_TITLE = "item_key_title";
	public static final String ARG_ITEM_VALUE_CONTENT = "item_value_content";
	public static final String ARG_ITEM_VALUE_TITLE = "item_value_title";
	public static final String ARG_MEMBER_COUNT = "arg_member_count";
	public static final String ARG_MODIFY = "arg_modify";
	public static final String ARG_MODIFY_PATIENT_FIELD = "modify_patient_field";
	public static final String ARG_NEW_SUBTITLE = "new_subtitle";
	public static final String ARG_NEW_TEXT_INFO = "ARG_NEW_TEXT_INFO";
	public static final String ARG_NEW_TITLE = "new_title";
	public static final String ARG_NICKNAME = "nick_name";
	public static final String ARG_OLD_INFO = "ARG_OLD_INFO";
	public static final String ARG_PATIENT_ID = "patient_id";
	public static final String ARG_PATIENT_INFO = "patient_info";
	public static final String ARG_PATIENT_TYPE = "patient_type";
	public static final String ARG_RECORD_TYPE = "ARG_RECORD_TYPE";
	public static final String ARG_SECOND_CLINIC_NO = "second_clinic_no";
	public static final String ARG_THEME = "ARG_THEME";
	public static final String ARG_TYPE = "type";
	public static final String ARG_UPDATE_ITEM_URL = "update_item_url";
	public static final String ARG_VEDIO_BD_TIP_BODY_KEY = "vedio_bd_tip_body_key";
	public static final String ARG_WEB_TITLE = "ARG_WEB_TITLE";
	public static final String ARG_WEB_URL = "ARG_WEB_URL";
	public static final String BUDGET_CURR_MONTH = "budget_current_month";
	public static final String BUDGET_TYPE = "budget_type";
	public static final String CAN_MODIFY_YEAR = "can_modify_year";
	/**
	 * A plain name string, "GarsavioClinicDB", kept among the keys. Changing it changes the name
	 * the consumer looks up.
	 */
	public static final String GARSAVIO_CLINIC_DB = "GarsavioClinicDB";
	public static final String CITY_NAME = "city_name";
	public static final String CONSULTATION_CHAT_INFO = "consultation_chat_info";
	public static final String DETAIL_LOCATION = "detail_location";
	/**
	 * The only dialog value built as class name, dot and suffix. DIALOG_CHOOSE_IMAGE_SOURCE on the
	 * next line is an int, not a tag string.
	 */
	public static final String DIALOG_CHOOSE = "PatientHealthArchiveActivity.Dialog_choose";
	public static final int DIALOG_CHOOSE_IMAGE_SOURCE = 336;
	/**
	 * Dialog tags. Showing and dismissing a dialog by tag must use the same string, or the dismiss
	 * finds nothing.
	 */
	public static final String DIALOG_LOADING = "loading";
	public static final String DIALOG_SUBMITTING = "submitting";
	public static final String DIALOG_UPLOADING = "uploading";
	public static final String FRAGMENT_COMMENT_NEW_SCORE = "fragment_comment_new_score";
	public static final String FROM_TYPE = "login";
	public static final String GROUP_CHAT_INFO = "group_chat_info";
	/**
	 * The value is "show_call_button_only", not the constant's name. Any receiver reads it under
	 * that string.
	 */
	public static final String HIDE_ASK_PROBLEM_BUTTON = "show_call_button_only";
	public static final String INFRODUCTION = "introduction";
	public static final String INTENT_FORCE_LOGIN = "me.garsavio.force.login";
	/**
	 * The KEY_ group mixes descriptive values such as "key_address" with two-character values such
	 * as "d1", "b2" and "c4". Each short value is matched as it stands, so keep it unique within
	 * any single Intent or Bundle.
	 */
	public static final String KEY_ADDRESS = "key_address";
	public static final String KEY_AD_INFO  = "key_ad_info";
	public static final String KEY_BANK_ACCOUNT_ERROR_MESSAGE = "key_bank_account_error_message";
	public static final String KEY_CANDIDATE = "KEY_CANDIDATE";
	public static final String KEY_CAN_GO_BACK = "cannot_back";
	/**
	 * KEY_DATA "d1" and KEY_ID "d2" share a first letter. So do the b-, c- and c5- keys below, so
	 * check the full value before choosing a new short key.
	 */
	public static final String KEY_DATA = "d1";
	public static final String KEY_DELETABLE = "key_deletable";
	public static final String KEY_DEPARTMENT = "key_department";
	public static final String KEY_DIGEST = "c4";
	public static final String KEY_EDITABLE = "key_editable";
	public static final String KEY_FROM = "ba";
	public static final String KEY_FROM_PUSH = "key_from_push";
	public static final String KEY_H5_SHARE = "h5_share";
	public static final String KEY_H5_SHARE_DESCRIPTION = "h5_description";
	public static final String KEY_HOSPITAL = "key_hospital";
	public static final String KEY_ID = "d2";
	public static final String KEY_IMAGE_URI = "key_image_uri";
	public static final String KEY_IMAGE_URI_LIST ="key_image_uri_list";
	public static final String KEY_INDEX = "b4";
	public static final String KEY_IS_MINE = "key_is_mine";
	public static final String KEY_LOCAL_PATH = "c1";
	public static final String KEY_NAME = "key_name";
	public static final String KEY_PHONE = "key_phone";
	public static final String KEY_PROBLEM_ID = "b2";
	public static final String KEY_PROBLEM_REFERRAL = "key_problem_referral";
	public static final String KEY_PROBLEM_TAG = "b3";
	public static final String KEY_REMOTE_URL = "c2";
	public static final String KEY_RIGHT_IMAGE = "c5";
	/**
	 * Both of these extend the KEY_RIGHT_IMAGE value "c5" with a suffix, so the three stay
	 * distinct keys.
	 */
	public static final String KEY_RIGHT_IMAGE_PAGE_TITLE = "c5_url_title";
	public static final String KEY_RIGHT_IMAGE_PAGE_URL = "c5_url";
	public static final String KEY_SHOULD_SHOW_APPEAL_BUTTON = "KEY_SHOULD_SHOW_APPEAL_BUTTON";
	public static final String KEY_SHOW_SHARE = "show_share";
	/**
	 * "a0" is a separate key from KEY_TAB_INDEX ("key_tab_index"); the two are not
	 * interchangeable.
	 */
	public static final String KEY_TABHOST_POS = "a0";
	public static final String KEY_TAB_INDEX = "key_tab_index";
	public static final String KEY_TEMPLATE = "b6";
	public static final String KEY_TEXT = "c0";
	public static final String KEY_TIME = "key_time";
	public static final String KEY_TIME_TEXT = "key_add_reg_avalible_time";
	public static final String KEY_TIME_TYPE = "key_time_type";
	public static final String KEY_TITLE = "c3";
	public static final String KEY_TYPE = "b1";
	public static final String KEY_URL = "url";
	public static final String KEY_USERNAME = "b9";
	public static final String KEY_USER_ID = "b8";
	public static final String LAST_LOGIN_TIME = "last_login_time";
	public static final String LATITUDE = "latitude";
	/**
	 * Tab positions run 0 to 3: HOME 0, GROUP 1, SERVICE 2, MY 3. They are declared out of order,
	 * so read the values, not the line order, when adding a tab.
	 */
	public static final int MAIN_INDEX_GROUP = 1;
	public static final int MAIN_INDEX_HOME = 0;
	public static final int MAIN_INDEX_MY = 3;
	public static final int MAIN_INDEX_SERVICE = 2;
	public static final String LOGITUDE = "longitude";
	public static final String MODIFY_SELF_INTRO = "modify_self_intro";
	/**
	 * MSG_TYPE is "text". The three MSG_TYPE_PROBLEM_ values below are compared as exact strings
	 * against incoming message types.
	 */
	public static final String MSG_TYPE = "text";
	public static final String MSG_TYPE_PROBLEM_ARBITRATE_RESULT = "problem_arbitrate_result";
	public static final String MSG_TYPE_PROBLEM_HAND_OUT = "problem_hand_out";
	public static final String MSG_TYPE_PROBLEM_TAKE_BACK = "problem_take_back";
	public static final String ORDER_DURATION = "order_duration";
	public static final String ORDER_ID = "order_id";
	public static final String ORDER_ISDIRECT = "order_isdirect";
	public static final String ORDER_STATUS = "order_status";
	public static final String ORDER_TIME = "order_time";
	public static final String PRIMARY_LOCATION = "primary_location";
	public static final String PROBLEM_STATUS_CHANGE = "problem_status_change";
	public static final String RETRACT = "retract";
	/**
	 * Larger request codes. Several form runs at fixed offsets: 1280 to 1288 is 0x500 to 0x508,
	 * 1536 to 1544 is 0x600 to 0x608, 1793 to 1799 is 0x701 to 0x707, 2049 is 0x801, 2065 and 2066
	 * are 0x811 and 0x812, 2305 is 0x901, 4096 to 4100 is 0x1000 to 0x1004, and 4353 is 0x1101. A
	 * new code normally takes the next unused value in its run.
	 */
	public static final int REQCODE_ACADEMIC_TO_GROUP_CHAT = 2066;
	/**
	 * ADD and MODIFY pairs are consecutive here, for example ADD_ALLEGY 1286 and MODIFY_ALLEGY
	 * 1287. A shared result handler can rely on that pairing only where the values are actually
	 * adjacent.
	 */
	public static final int REQCODE_ADD_ALLEGY = 1286;
	public static final int REQCODE_ADD_CURRENT_DISEASE = 1282;
	public static final int REQCODE_ADD_DIAGNOSE_HISTORY = 2049;
	public static final int REQCODE_ADD_DISEASE_HISTORY = 1280;
	public static final int REQCODE_ADD_UNNORMAL_CHECKS = 1284;
	public static final int REQCODE_AUTO_LOGIN = 2305;
	public static final int REQCODE_CLINIC_LOCATE = 4099;
	public static final int REQCODE_CREATE = 1024;
	public static final int REQCODE_GROUP_CHAT_TO_DETAIL = 2065;
	/**
	 * ITEM_NAME 1543 and ITEM_CONTENT 1544 continue the 1536 run after MODIFY_REMARKS 1542.
	 */
	public static final int REQCODE_ITEM_CONTENT = 1544;
	public static final int REQCODE_ITEM_NAME = 1543;
	public static final int REQCODE_MODIFY_ALLEGY = 1287;
	public static final int REQCODE_MODIFY_BACK_NORMAL_TIME = 1541;
	public static final int REQCODE_MODIFY_CURRENT_DISEASE = 1283;
	public static final int REQCODE_MODIFY_CURRENT_STATUS = 1540;
	public static final int REQCODE_MODIFY_DISEASE_HISTORY = 1281;
	public static final int REQCODE_MODIFY_DISEASE_NAME = 1536;
	public static final int REQCODE_MODIFY_DISEASE_TIME = 1537;
	public static final int REQCODE_MODIFY_DRINK_CNT = 1793;
	public static final int REQCODE_MODIFY_DRINK_YEARS = 1794;
	public static final int REQCODE_MODIFY_FAMILY_DISEASE = 1288;
	public static final int REQCODE_MODIFY_OPERATION_INFO = 1538;
	public static final int REQCODE_MODIFY_OPERATION_TIME = 1539;
	public static final int REQCODE_MODIFY_REMARKS = 1542;
	public static final int REQCODE_MODIFY_SLEEP_CNT = 1797;
	public static final int REQCODE_MODIFY_SLEEP_IRREGULAR_REASON = 1798;
	public static final int REQCODE_MODIFY_SMOKE_CNT = 1795;
	public static final int REQCODE_MODIFY_SMOKE_YEARS = 1796;
	public static final int REQCODE_MODIFY_TOILEY_IRREGULAR_REASON = 1799;
	public static final int REQCODE_MODIFY_UNNORMAL_CHECKS = 1285;
	/**
	 * SELECT_CITY 4100 ends the 4096 run, and SELECT_CLINIC 4353 starts a new run.
	 */
	public static final int REQCODE_SELECT_CITY = 4100;
	public static final int REQCODE_SELECT_CLINIC = 4353;
	public static final int REQCODE_SET_ADD_REGISTER_SERVICE_TIME = 4096;
	public static final int REQCODE_SET_PHONE_SERVICE_TIME = 4098;
	public static final int REQCODE_SET_VIDEO_SERVICE_TIME = 4097;
	/**
	 * These three codes are 128 to 130.
	 */
	public static final int REQ_ADD_PATIENT = 129;
	public static final int REQ_MODIFY_PATIENT_INFO = 130;
	public static final int REQ_SELECT_GROUP = 128;
	/**
	 * Cache durations in the unit their consumers expect. 86400 is the same literal that
	 * UrlDataRequest passes to FormRequest, and 360 is much shorter.
	 */
	public static final int VALUE_COMMITTEE_EXPERT_LIST_CACHE_DURATION = 86400;
	public static final int VALUE_DOCTOR_TAGS_CACHE_DURATION = 360;
	public static final int VALUE_GLOBAL_MODEL_CACHE_DURATION = 86400;
	public static final String VIP_STATE_STR = "vip";
	public static final String WORK_YEAR = "work_year";

	/**
	 * Keys for the city name, the user's city choice and the latitude and longitude. They are
	 * matched as exact strings like the keys above.
	 */
	public static final String SHARE_CITY_NAME = "city";
	public static final String SHARE_CITY_USER_SELECT = "city_select";
	public static final String SHARE_KEY_LOCATION_LAT = "cy_location_lat_key";
	public static final String SHARE_KEY_LOCATION_LON = "cy_location_lon_key";
	
	/**
	 * A mixed-case name. Like the other constants, only its value "consultation_doctor_info"
	 * matters to readers of the key.
	 */
	public static final String Consultation_DOCTOR_INFO = "consultation_doctor_info";
	public static final String UNLIMIT_CHAT_INFO = "unlimited_chat_info";
	public static final String UNLIMIT_CHAT_CONVERSATION_ID = "unlimited_chat_conversation_id";
	/**
	 * SERVICE_TYPE's value is "service_id", so a reader must look it up by that string.
	 */
	public static final String SERVICE_TYPE = "service_id";
	public static final String SHOW_APPLY_BUTTON ="show_apply_button";
	public static final String KEY_STATUS = "key_status";
	
	/**
	 * Four inquiry kinds. If ordinal() or name() is stored or passed anywhere, reordering or
	 * renaming the entries changes those values.
	 */
	public enum InquiryType{
		PROBLEM_INQUERY,PHONE_INQUERY,VEDIO_INQUERY,ADD_REG
	}
}
