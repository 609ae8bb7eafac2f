/*
 * Shape of the order-detail JSON response, mapped field by field through JsonField keys. The top
 * level carries the success flag, an error message and order_info, which may in turn nest
 * assess_info. ModelStatusListener checks success, and PhoneServiceStatusActivity reads OrderInfo
 * to fill the status screen and choose where clicks lead.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import me.garsavio.json.annotation.JsonField;

public class OrderDetailResult {

    @JsonField(key = "error_msg")
    public String errorMsg;
    @JsonField(key = "success")
    public boolean success;

    @JsonField(key = "order_info")
    public OrderInfo mOrderInfo;

    public static class OrderInfo {
        @JsonField(key = "description_badge")
        public boolean mDescribeBadge;
        @JsonField(key = "assess_info")
        public AssessInfo mAssessInfo;
        @JsonField(key = "problem_id")
        public String problemId;
        /**
         * onUserLayoutClick reads this before mIsMyPatient, so a true value here picks the private
         * patient card even when is_my_patient is also true.
         */
        @JsonField(key = "is_personal_doc_patient")
        public boolean mIsPersonalDocPatient = false;
        @JsonField(key = "is_my_patient")
        public boolean mIsMyPatient;
        @JsonField(key = "inquiry_time")
        public String inquiryTime;
        @JsonField(key ="status_msg")
        public String statusMsg;
        @JsonField(key = "status")
        public String status;
        @JsonField(key = "call_time")
        public String callTime;
        @JsonField(key = "call_duration")
        public String callDuration;

        @JsonField(key = "user_id")
        public String userId;
        @JsonField(key = "username")
        public String userName;
        @JsonField(key = "image")
        public String image;


    }

    public static class AssessInfo {

        @JsonField(key = "assess_level")
        public String assessLevel;
        @JsonField(key = "assess_remark")
        public String assessRemark;

    }
}
