/*
 * Extends ProblemBase with the details of one problem: assessment fields, price, star, tags, city
 * and a parsed status. fromJSONObject lets ProblemBase and the annotations fill the fields first.
 * It then parses the status through ProblemStatus and reads city and tags from the nested
 * extra_info object, overriding what the annotations set.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.model;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;
import me.garsavio.problem.ProblemStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProblemDetail extends ProblemBase {
    @JsonField(key = {"to_doc"})
    private boolean mAskedToMe;
    @JsonField(key = {"assess_remark"})
    private String mAssesRemark;
    @JsonField(key = {"assess_level"})
    private String mAssessLevel;
    /**
     * Not annotated: filled from extra_info.city in fromJSONObject or through setCity.
     */
    private String mCity;
    /**
     * Never read from JSON; it stays 0 until setIndex changes it.
     */
    private int mIndex;
    @JsonField(key = {"pre_id"})
    private String mPreProblemId;
    @JsonField(key = {"price"})
    private int mPrice;
    /**
     * Stays 0 unless the JSON has a status key, whose string parseProblemStatus turns into this
     * int.
     */
    private int mProblemStatus;
    @JsonField(key = {"reassess_attitude"})
    private String mRessessAttitude;
    @JsonField(key = {"reassess_content"})
    private String mRessessContent;
    @JsonField(key = {"score_scaler"})
    private double mScoreScaler;
    @JsonField(key = {"star"})
    private int mStar;
    /**
     * Filled from the top-level tag key, but replaced by a new list in fromJSONObject when
     * extra_info has a tag entry.
     */
    @JsonField(key = {"tag"})
    private ArrayList<String> mTags;

    public double getmScoreScaler() {
        return this.mScoreScaler;
    }

    public void setmScoreScaler(double scoreScaler) {
        this.mScoreScaler = scoreScaler;
    }

    public int getIndex() {
        return this.mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getProblemStatus() {
        return this.mProblemStatus;
    }

    public int getPrice() {
        return this.mPrice;
    }

    public boolean askedToDoc() {
        return this.mAskedToMe;
    }

    public int getStar() {
        return this.mStar;
    }

    public String getAssesRemark() {
        return this.mAssesRemark;
    }

    public String getAssessLevel() {
        return this.mAssessLevel;
    }

    public String getRessessAttitude() {
        return this.mRessessAttitude;
    }

    public String getRessessContent() {
        return this.mRessessContent;
    }

    public String getPreProblemId() {
        return this.mPreProblemId;
    }

    public String getCity() {
        return this.mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public ArrayList<String> getTags() {
        return this.mTags;
    }

    public void setTags(ArrayList<String> tags) {
        this.mTags = tags;
    }

    @Override // me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemBase, me.garsavio.json.JsonModel
    public Object fromJSONObject(JSONObject object) {
        ProblemDetail ret = (ProblemDetail) super.fromJSONObject(object);
        // has is checked first, so a missing status leaves the int at 0 rather than passing an
        // empty string to parseProblemStatus.
        if (object.has("status")) {
            ret.mProblemStatus = ProblemStatus.parseProblemStatus(object.optString("status"));
        }
        if (object.has("extra_info")) {
            JSONObject extraInfo = object.optJSONObject("extra_info");
            // optJSONObject returns null when extra_info is not an object, which is why null is
            // checked before reading city and tag.
            if (extraInfo != null && extraInfo.has("city")) {
                ret.mCity = extraInfo.optString("city");
            }
            if (extraInfo != null && extraInfo.has("tag")) {
                JSONArray array = extraInfo.optJSONArray("tag");
                ArrayList<String> tags = new ArrayList<>();
                // Each element is read with optString, one string per array slot; for example,
                // ["a", 3] becomes "a" and "3".
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.optString(i));
                }
                ret.mTags = tags;
            }
        }
        return ret;
    }
}
