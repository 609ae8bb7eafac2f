/*
 * Models a registration review result read from JSON: a one- or two-letter status code, a message,
 * a verify prize, a group and a service phone. getStatusText turns the status code into localized
 * text.
 */
package me.garsavio.GarsavioDoctorClient.common.login.model;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class RegistrationStatus extends JsonModel {

	public static final String STATUS_NO_BEGIN = "n"; // "未开始"
	public static final String STATUS_INITIAL = "i"; // "待审核"
	public static final String STATUS_WAITING = "v"; // "审核中"
	public static final String STATUS_IS_ONLINE = "w"; // "在线中"
	public static final String STATUS_REJECT = "r"; // "被拒绝"
	public static final String STATUS_REJECT_SUBMIT = "re";

	@JsonField(key = "status")
	public String status;

	@JsonField(key = "message")
	public String message;
	
	@JsonField(key = "verify_prize")
	public int verifyPrize;
	
	@JsonField(key = "qq_group")
	public String qqGroup;
	
	@JsonField(key = "service_phone")
	public String servicePhone;
	
	/**
	 * Maps the status to a string resource. "r" and "re" share the reject text, while "i", null
	 * and any unknown code get the empty string; equals is called on the constants, so a null
	 * status is handled.
	 */
	public String getStatusText(Context context) {
		String txt = "";
		if(STATUS_NO_BEGIN.equals(status)) {
			txt = context.getString(R.string.register_status_no_begin);
		} else if(STATUS_WAITING.equals(status)) {
			txt = context.getString(R.string.register_status_waiting);
		} else if(STATUS_IS_ONLINE.equals(status)) {
			txt = context.getString(R.string.register_status_is_online);
		} else if(STATUS_REJECT.equals(status) || STATUS_REJECT_SUBMIT.equals(status)) {
			txt = context.getString(R.string.register_status_reject);
		} else {
			txt = "";
		}

		return txt;
	}

}
