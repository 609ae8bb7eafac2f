/*
 * Parses a problem row from JSON: the base model fills the annotated fields, and afterwards
 * ProblemStatus turns the status string into an int. Several fields accept either of two keys, so
 * the same class reads rows that name the id "problem_id" or "id" and the title "title" or "ask".
 * Username and user id are the only fields with setters.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.Model;

import org.json.JSONObject;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.problem.ProblemStatus;

/**
 * A problem row of the old problem lists (/api/problem/...). The raw "status" string is mapped
 * to the ProblemStatus int after parsing.
 */
public class Problem extends JsonModel {
    @JsonField(key = {"problem_id", "id"})
    protected String mProblemId;
    @JsonField(key = {"title", "ask"})
    protected String mProblemTitle;
    @JsonField(key = {"username"})
    protected String mUsername;
    @JsonField(key = {"user_id"})
    protected String mUserId;
    @JsonField(key = {"time"})
    protected String mTime;
    @JsonField(key = {"pre_id"})
    protected String mPreProblemId;
    @JsonField(key = {"price"})
    protected int mPrice;
    @JsonField(key = {"to_doc"})
    protected boolean mAskedToDoc;
    @JsonField(key = {"assess_level"})
    protected String mAssessLevel;
    @JsonField(key = {"reassess_attitude"})
    protected String mRessessAttitude;
    /**
     * Not annotated; only fromJSONObject sets it, and it stays 0 on a new object whose JSON has no
     * status key.
     */
    protected int mProblemStatus;

    @Override
    public Object fromJSONObject(JSONObject object) {
        // Runs first so the annotated fields are filled before the status is mapped.
        super.fromJSONObject(object);
        if (object.has("status")) {
            mProblemStatus = ProblemStatus.parseProblemStatus(object.optString("status"));
        }
        return this;
    }

    public String getProblemId() { return mProblemId; }
    public String getProblemTitle() { return mProblemTitle; }
    public String getUsername() { return mUsername; }
    public void setUsername(String username) { mUsername = username; }
    public String getUserId() { return mUserId; }
    public void setUserId(String userId) { mUserId = userId; }
    public String getTime() { return mTime; }
    public String getPreProblemId() { return mPreProblemId; }
    public int getPrice() { return mPrice; }
    public boolean askedToDoc() { return mAskedToDoc; }
    public String getAssessLevel() { return mAssessLevel; }
    public String getRessessAttitude() { return mRessessAttitude; }
    public int getProblemStatus() { return mProblemStatus; }
}
