package me.garsavio.support.account;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * 更新
 */
public class ClinicUpdate extends JsonModel {
	@JsonField(key = "url")
	public String mUpdateUrl = "";

	@JsonField(key = "version")
	public String mNewVersion = "1.0.0";

	@JsonField(key = "notes")
	public String mNewUpdates = "";
}
