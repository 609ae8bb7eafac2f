/*
 * JSON model shared by the info, create and close replies. Each annotated field is filled from the
 * JSON key named in its annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class VolunteerInfo extends JsonModel {

    // 已开通
	public static final String STATUS_IN = "i";

	/**
	 * Waiting to start; the show screen then treats diffDays as days until the start.
	 */
	public static final String STATUS_WAITING = "w";

	// 未开通
	public static final String STATUS_NO = "n";

	@JsonField(key="success")
	public boolean success;

	@JsonField(key="total")
	public String total;

	@JsonField(key="start_date")
	public String startDate;

	/**
	 * List read from the "rule" array.
	 */
	@JsonField(key="rule")
	public ArrayList<String> rules;

	@JsonField(key="status")
	public String status;

	@JsonField(key="diff_days")
	public String diffDays;

	/**
	 * Remaining count, kept as text; it pre-fills the count on the setting screen.
	 */
	@JsonField(key="left")
	public String left;

	@JsonField(key="date")
	public String dateForShow;

}
