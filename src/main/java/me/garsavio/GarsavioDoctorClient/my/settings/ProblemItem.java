/*
 * JSON model of one problem entry, mapping the server keys problem_id, ask and tags onto fields
 * visible within the package.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ProblemItem extends JsonModel {
	
	@JsonField (key = "problem_id")
	protected int mProblemID;
    @JsonField (key = "ask")
    protected String mProblemTitle;
	@JsonField (key = "tags")
	protected String mTags;
}
