/*
 * Base reply with a success flag and an error message, initialised to true and an empty string.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import me.garsavio.json.annotation.JsonField;

public class ArbitrateResponse {
	@JsonField(key = "success")
	public boolean success = true;
	@JsonField(key = "error_msg")
	public String errorMsg = "";
}
