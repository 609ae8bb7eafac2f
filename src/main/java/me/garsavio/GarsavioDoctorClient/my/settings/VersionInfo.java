/*
 * Holds a parsed update-check response: a download URL, a version and release notes, each mapped
 * from its own JSON key.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class VersionInfo extends JsonModel
{

  @JsonField(key="url")
  public String mUpdateUrl = "";

  @JsonField(key="version")
  public String mNewVersion = "1.0.0";

  @JsonField(key="notes")
  public String mNewUpdates = "";
}
