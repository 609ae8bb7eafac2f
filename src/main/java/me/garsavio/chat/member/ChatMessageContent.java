/*
 * Body of a chat message, mapped from JSON, with a type string drawn from the TYPE_ constants.
 * isUnKnownType checks the type against the recognised list. toString turns the content back into
 * JSON text and drops fields that do not belong to the type, and ChatMessageSendRequest sends that
 * text as its content field.
 */
package me.garsavio.chat.member;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ChatMessageContent extends JsonModel {
	public static final String TYPE_TEXT = "text";
	public static final String TYPE_IMAGE = "image";
	public static final String TYPE_WAP = "wap";
	public static final String TYPE_AUDIO = "audio";
	public static final String TYPE_FAMILY_PROFILE_REMINDER = "family_profile_reminder";
	
	public static final String TYPE_ACADEMIC_ACTIVITY = "academic_activity";
	public static final String TYPE_PURCHASE_RECORD = "purchase_ehr_record";
	
	public static final String TYPE_PHONE_MESSAGE = "call_information";
	public static final String TYPE_ONLINE_REFERRAL = "online_referral";
	public static final String TYPE_OFFLINE_REFERRAL = "offline_referral";
	public static final String TYPE_SIMPLE_TEXT_REMINDER = "simple_text_reminder";
	public static final String TYPE_BUSY_REMINDER = "busy_reminder";
	public static final String TYPE_CLINIC_APPOINTMENT = "clinic_appointment";
	public static final String TYPE_CONSULTATION = "consultation";
	
	/**
	 * Only the listed types are known; a null type counts as unknown.
	 */
	public boolean isUnKnownType() {
		// A String switch on null throws NullPointerException, so null is replaced first. The
		// substitute matches no case, lands in default and returns true.
		switch (type == null ? "" : type) {
		case TYPE_TEXT:
		case TYPE_IMAGE:
		case TYPE_AUDIO:
		case TYPE_WAP:
		case TYPE_FAMILY_PROFILE_REMINDER:
		case TYPE_ACADEMIC_ACTIVITY:
		case TYPE_PURCHASE_RECORD:
		case TYPE_PHONE_MESSAGE:
		case TYPE_ONLINE_REFERRAL:
		case TYPE_OFFLINE_REFERRAL:
		case TYPE_SIMPLE_TEXT_REMINDER:
		case TYPE_BUSY_REMINDER:
		case TYPE_CLINIC_APPOINTMENT:
		case TYPE_CONSULTATION:
			return false;
		default:
			return true;
		}
	}

	@JsonField(key = "text")
	public String text;

	@JsonField(key = "url")
	public String url;

	@JsonField(key = "duration")
	public int duration;

	@JsonField(key = "title")
	public String title;

	@JsonField(key = "status")
	public String status;

	@JsonField(key = "target_info")
	public ChatMessage.ChatMessageTargetInfo targetInfo;

	/**
	 * @see #TYPE_TEXT or ...
	 */
	@JsonField(key = "type")
	public String type;

	@Override
	public String toString() {
		// toJSONObject comes from JsonModel; if it returns null, this method returns null instead
		// of text.
		JSONObject object = toJSONObject();
		if (object == null) {
			return null;
		}
		// type must be non-null here, because a String switch on null throws NullPointerException.
		// For example, a text message keeps text and loses url and duration, and an audio message
		// keeps url and duration and loses text. Types without a case keep every field.
		switch (type) {
		case ChatMessageContent.TYPE_AUDIO:
			object.remove("text");
			break;
		case ChatMessageContent.TYPE_TEXT:
			object.remove("url");
			object.remove("duration");
			break;
		case ChatMessageContent.TYPE_IMAGE:
			object.remove("text");
			object.remove("duration");
			break;
		default:
			break;
		}
		// object is always a JSONObject, so the NBSJSONObjectInstrumentation.toString branch is
		// the one taken.
		return !(object instanceof JSONObject) ? object.toString()
				: NBSJSONObjectInstrumentation.toString(object);
	}
}
