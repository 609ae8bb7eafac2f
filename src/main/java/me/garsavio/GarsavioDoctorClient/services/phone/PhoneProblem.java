/*
 * Model for a phone inquiry item. Annotated fields are filled by JSON key, and fromJSONObject adds
 * the status code and the direct-call flag by hand. The nested ProblemStatus turns the server's
 * short status codes into int constants, which TongdaoGonghuaDetail also reuses. The source string
 * decides isOutpatient and isTongdaoGonghua.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.text.TextUtils;

import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.json.annotation.JsonField;

public class PhoneProblem extends ProblemItem {
    public static class ProblemStatus {
        public static final int STATUS_INITIAL = 0;
        public static final int STATUS_SUBSCRIBED = 1;
        public static final int STATUS_DECLINED = 2;
        public static final int STATUS_CONFIRMED = 3;
        public static final int STATUS_TELEPHONED = 4;
        public static final int STATUS_OUT_DATE = 5;
        public static final int STATUS_CANCELED = 6;

        /**
         * Matches the whole string ignoring case, so "CA" gives STATUS_CANCELED (6) and is not
         * confused with "c" (3). statusString must not be null. Any unknown code falls back to 0,
         * the same value as STATUS_INITIAL.
         */
        public static int parseProblemStatus(String statusString) {
            if (statusString.equalsIgnoreCase("i")) {
                return STATUS_INITIAL;
            }else if (statusString.equalsIgnoreCase("s")) {
                return STATUS_SUBSCRIBED;
            }else if (statusString.equalsIgnoreCase("d")) {
                return STATUS_DECLINED;
            }else if (statusString.equalsIgnoreCase("c")) {
                return STATUS_CONFIRMED;
            }else if (statusString.equalsIgnoreCase("t")) {
                return STATUS_TELEPHONED;
            }else if (statusString.equalsIgnoreCase("o")) {
                return STATUS_OUT_DATE;
            }else if (statusString.equalsIgnoreCase("ca")) {
                return STATUS_CANCELED;
            }
            return 0;
        }
    }
    
    @JsonField(key = "inquiry_time")
    public String mTime;

    /**
     * Not annotated, so it is filled by fromJSONObject from the "status" field and stays 0 when
     * that field is absent.
     */
    public int mProblemStatus;
    
    @JsonField(key = "created_time_str")
    public String createTime;
    
    @JsonField(key="order_id")
    public String mOrderId;
    
    @JsonField(key="is_call_direct")
    public boolean mIsDirectCall;
    
    @JsonField(key="source")
    public String source;
    
    @JsonField(key = "status_msg")
    public String mStatusMsg;
    
    @JsonField(key = "source_msg")
    public String mSourceMsg;
    
    @Override
    public boolean isOutpatient() {
        // Exact, case-sensitive match; a null or empty source gives false.
        return !TextUtils.isEmpty(source) && source.equals("see_doctor");
    }
    
    public boolean isTongdaoGonghua() {
        // Unlike isOutpatient, this comparison ignores case, so "Doctor" also counts.
        return !TextUtils.isEmpty(source) && source.equalsIgnoreCase("doctor");
    }

    @Override
    public Object fromJSONObject(JSONObject json) {
        // Parent parsing runs first, so the hand-parsed values below overwrite whatever it set.
        super.fromJSONObject(json);
        if (json.has("status")) {
            mProblemStatus = ProblemStatus.parseProblemStatus(json.optString("status"));
        }
        // Read only when the key exists, so an earlier value survives its absence. optBoolean also
        // accepts the strings "true" and "false".
        if (json.has("is_call_direct")) {
            mIsDirectCall = json.optBoolean("is_call_direct");
        }
        return this;
    }
}
