/*
 * Holds one group consultation record read from JSON and turns its raw status code into a display
 * label. fromJSONObject runs the base parsing and then, only when the JSON has a status key,
 * stores the label from ConsultationStatus.parseStatus in mStatus. GroupConsultationItemHolder
 * later shows that label in the list row.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

import org.json.JSONObject;

public class GroupConsultation extends JsonModel {
    public static final String STATUS_APPLIED = "applied";
    public static final String STATUS_PAID = "paid";
    public static final String STATUS_FINISHED = "finished";
    public static final String STATUS_REFUNDED = "refunded";

    /**
     * Display labels paired one-to-one with the four STATUS_ codes of the outer class.
     */
    public static class ConsultationStatus {
        public static final String STATUS_APPLIED_NAME = "已申请";
        public static final String STATUS_PAID_NAME = "已支付";
        public static final String STATUS_FINISHED_NAME = "已完成";
        public static final String STATUS_REFUNDED_NAME = "已退款";

        /**
         * Compares the argument against each code in turn. Any other value, including an empty
         * string, falls through to the finished label, so an unknown code shows as finished. The
         * argument must not be null, because equals is called on it.
         */
        public static String parseStatus(String status) {
            return status.equals(STATUS_APPLIED) ? STATUS_APPLIED_NAME :
                    status.equals(STATUS_PAID) ? STATUS_PAID_NAME
                            : status.equals(STATUS_FINISHED) ? STATUS_FINISHED_NAME
                            : status.equals(STATUS_REFUNDED) ? STATUS_REFUNDED_NAME : STATUS_FINISHED_NAME;
        }
    }


    /**
     * 患者姓名
     */
    @JsonField(key = "patient_name")
    public String mPatientName;
    /**
     * 医生姓名
     */
    @JsonField(key = "doctor_name")
    public String mDoctorName;
    /**
     * 支付时间
     */
    @JsonField(key = "pay_time")
    public String mPayTime;

    /**
     * 咨询ID
     */
    @JsonField(key = "consultation_id")
    public String mConsultationId;

    /**
     * 状态类型
     * STATUS_APPLIED 已申请
     * STATUS_PAID 已支付
     * STATUS_FINISHED 已完成
     * STATUS_REFUNDED 已退款
     */
    @JsonField(key = "status")
    public String statusType;

    /**
     * 本地状态，必须根据 statusType 才能加以判定的。
     */
    public String mStatus;

    @Override
    public Object fromJSONObject(JSONObject json) {
        // Base parsing runs first. mStatus carries no @JsonField key, so only the step below sets
        // it.
        super.fromJSONObject(json);
        // Without a status key, mStatus is left unchanged. On a fresh object it stays null, and
        // the list row then shows its placeholder status label.
        if (json.has("status")) {
            // 解析 status 字段
            mStatus = ConsultationStatus.parseStatus(json.optString("status"));
        }
        return this;
    }
}
