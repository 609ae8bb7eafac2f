/*
 * Holds the fields shared by problem models, which the JsonModel superclass fills from the
 * @JsonField keys before fromJSONObject adds fallbacks for the title and the id. ProblemDetail
 * extends this class and runs these fallbacks first, through super.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.model;

import android.text.TextUtils;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

import org.json.JSONObject;

public class ProblemBase extends JsonModel {
    @JsonField(key = {"created_time_ms"})
    protected long mCreatedTimeMS;
    @JsonField(key = {"hospital"})
    protected String mHospital;
    @JsonField(key = {"answer"})
    protected String mProblemAnswer;
    @JsonField(key = {"problem_id"})
    protected String mProblemId;
    @JsonField(key = {"title"})
    protected String mProblemTitle;
    @JsonField(key = {"time"})
    protected String mTime;
    @JsonField(key = {"user_id"})
    protected String mUserId;
    @JsonField(key = {"username"})
    protected String mUsername;

    public String getTime() {
        return this.mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUsername() {
        return this.mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getProblemId() {
        return this.mProblemId;
    }

    public String getProblemTitle() {
        return this.mProblemTitle;
    }

    public void setProblemTitle(String problemTitle) {
        this.mProblemTitle = problemTitle;
    }

    public String getProblemAnswer() {
        return this.mProblemAnswer;
    }

    public String getHospital() {
        return this.mHospital;
    }

    public long getCreatedTimeMS() {
        return this.mCreatedTimeMS;
    }

    @Override // me.garsavio.json.JsonModel
    public Object fromJSONObject(JSONObject object) {
        ProblemBase ret = (ProblemBase) super.fromJSONObject(object);
        // optString returns an empty string for a missing key, so when neither title nor ask is
        // present the title ends up empty rather than null.
        if (TextUtils.isEmpty(ret.mProblemTitle)) {
            ret.mProblemTitle = object.optString("ask");
        }
        if (TextUtils.isEmpty(ret.mProblemId)) {
            // Example: {"id": "42"} with no problem_id gives mProblemId "42"; a non-empty
            // problem_id always wins over id.
            ret.mProblemId = object.optString("id");
        }
        return ret;
    }
}
