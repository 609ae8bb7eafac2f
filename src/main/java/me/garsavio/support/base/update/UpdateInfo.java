/*
 * JSON model holding a minimum version string and an intent string, read from the minversion and
 * param keys.
 */
package me.garsavio.support.base.update;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class UpdateInfo extends JsonModel {
	@JsonField(key="minversion")
	public String minVersion;

	@JsonField(key="param")
	public String intentStr;
}
