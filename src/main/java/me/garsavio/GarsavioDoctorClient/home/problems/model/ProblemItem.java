/*
 * Models one problem in a list; the JsonModel superclass reads it from JSON through the @JsonField
 * keys on its public fields. fromJSONObject then parses the status string into mProblemStatus and,
 * when to_doc is true, appends a fixed tag to the extra info tags. getProblemStatus turns that int
 * into a string resource id for display, not the status value itself.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.model;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.problem.ProblemStatus;

import org.json.JSONObject;

public class ProblemItem extends JsonModel {
    public static final String SOURCE_TYPE_OUTPATIENT = "see_doctor";
    public static final String SOURCE_TYPE_TONGDAOGONGHUA = "doctor";
    @JsonField(key = {"to_doc"})
    public boolean mAskedToMe;
    @JsonField(key = {"assess_level"})
    public String mAssessLevel;
    @JsonField(key = {"distribute"})
    public String mDistribute;
    @JsonField(key = {"extra_info"})
    public ExtraInfo mExtraInfo;
    @JsonField(key = {"is_online_referral"})
    public boolean mIsOnlineReferral;
    @JsonField(key = {"pre_id"})
    public String mPreProblemId;
    @JsonField(key = {"price"})
    public int mPrice;
    @JsonField(key = {"answer"})
    public String mProblemAnswer;
    /**
     * Two keys are listed here and on mProblemTitle, while ProblemBase lists one key for each and
     * falls back to the second key in code.
     */
    @JsonField(key = {"problem_id", "id"})
    public String mProblemId;
    /**
     * Not annotated: set only in fromJSONObject when a status key is present, and otherwise 0,
     * which getProblemStatus maps to status_new.
     */
    public int mProblemStatus;
    @JsonField(key = {"title", "ask"})
    public String mProblemTitle;
    @JsonField(key = {"reassess_attitude"})
    public String mRessessAttitude;
    @JsonField(key = {"reassess_content"})
    public String mRessessContent;
    @JsonField(key = {"score_scaler"})
    public double mScoreScaler;
    @JsonField(key = {"time"})
    public String mTime;
    @JsonField(key = {"created_time_ms"})
    public String mTimeMs;
    @JsonField(key = {"user_id"})
    public String mUserId;
    @JsonField(key = {"username"})
    public String mUsername;
    @JsonField(key = {"qa_tag"})
    public String qaTag;
    @JsonField(key = {"source"})
    public String source;

    public boolean isOutpatient() {
        // A null or empty source counts as not outpatient.
        return !TextUtils.isEmpty(this.source) && this.source.equals(SOURCE_TYPE_OUTPATIENT);
    }

    public static class ExtraInfo extends JsonModel {
        @JsonField(key = {"city"})
        public String mCity;
        @JsonField(key = {"tag"})
        public ArrayList<String> mTags = new ArrayList<>();
    }

    @Override // me.garsavio.json.JsonModel
    public Object fromJSONObject(JSONObject object) {
        super.fromJSONObject(object);
        if (object.has("status")) {
            this.mProblemStatus = ProblemStatus.parseProblemStatus(object.optString("status"));
        }
        // Runs after super, so the fixed tag goes after whatever tags the JSON supplied.
        if (this.mAskedToMe) {
            if (this.mExtraInfo == null) {
                this.mExtraInfo = new ExtraInfo();
            }
            this.mExtraInfo.mTags.add("特约咨询");
        }
        // Returns this rather than super's result, so the parsed status and the added tag are on
        // the returned object.
        return this;
    }

    public int getProblemStatus() {
        int stringId;
        // Example: 8 gives status_assessed, as 2 does; 5 and any code not listed give
        // status_viewed.
        if (this.mProblemStatus == 3) {
            stringId = R.string.status_answered;
        } else if (this.mProblemStatus == 2 || this.mProblemStatus == 8) {
            stringId = R.string.status_assessed;
        } else if (this.mProblemStatus == 1) {
            stringId = R.string.status_assigned;
        } else if (this.mProblemStatus == 4) {
            stringId = R.string.status_closed;
        } else if (this.mProblemStatus == 0) {
            stringId = R.string.status_new;
        } else if (this.mProblemStatus == 5) {
            stringId = R.string.status_viewed;
        } else {
            stringId = R.string.status_viewed;
        }
        return stringId;
    }
}
