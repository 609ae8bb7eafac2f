/*
 * JSON model whose single field receives the server's "text" array of strings.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class TextListItem extends JsonModel {
	@JsonField (key = "text")
	public ArrayList<String> mText;
}
