package me.garsavio.support.account;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * 通知
 */
public class ClinicNotice extends JsonModel {
	@JsonField(key = "id")
	public String mClinicNoticeId = null;

	@JsonField(key = "title")
	public String mClinicNoticeTitle = null;

	@JsonField(key = "digest")
	public String mClinicNoticeDigest = null;
}
