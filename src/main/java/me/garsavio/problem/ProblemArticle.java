package me.garsavio.problem;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * Describes an article by id, title, digest, image, reply and support counts, and creation and
 * edit times. Each field is preset to an empty string or a number before any data is read.
 */
public class ProblemArticle extends JsonModel{
	@JsonField(key = "id")
	public int mID = -1;
	@JsonField(key = "title")
	public String mTitle = "";
	@JsonField(key = "digest")
	public String mDigest = "";
	@JsonField(key = "image")
	public String mImage = "";
	@JsonField(key = "reply_num")
	public int mReplyNum = 0;
	@JsonField(key = "support_num")
	public int mSupportNum = 0;
	/**
	 * Defaults to -1, unlike the other counts, which default to 0.
	 */
	@JsonField(key = "new_reply_num")
	public int mNewReplyNum = -1;
	@JsonField(key = "created_time")
	public String mCreatedTime = "";
	@JsonField(key = "last_edit_time")
	public String mLastEditTime = "";
	/**
	 * Has no JsonField key and starts as false.
	 */
	public boolean mIsSelected = false;
}
