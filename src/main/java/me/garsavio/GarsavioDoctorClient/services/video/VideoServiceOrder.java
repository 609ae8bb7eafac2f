/*
 * Models one video-consultation order, filled from JSON by the @JsonField keys and extending
 * ProblemItem. Besides cost, timing, the doctor and user objects and the problem and video ids, it
 * holds a status string that getStatusStr maps to a Chinese label for display.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.json.annotation.JsonField;

public class VideoServiceOrder extends ProblemItem {
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_DECLINED = "declined";
    public static final String STATUS_FAILED = "failed";
    public static final String STATUS_SUBSCRIBED = "subscribed";
    @JsonField(key = {"cost"})
    public String cost;
    @JsonField(key = {"created_time_str"})
    public String createTime;
    @JsonField(key = {"doctor"})
    public VideoDoctorInfo doctor;
    @JsonField(key = {"duration"})
    public String duration;
    @JsonField(key = {"inquiry_time"})
    public String inquiryTime;
    @JsonField(key = {"is_direct"})
    public boolean isDirect;
    @JsonField(key = {"is_viewed"})
    public boolean isViewed;
    @JsonField(key = {"need_assess"})
    public String needAssess;
    @JsonField(key = {"problem_id"})
    public String problemId;
    @JsonField(key = {"problem_title"})
    public String problemTile;
    @JsonField(key = {"real_cost"})
    public String realCost;
    @JsonField(key = {"reject_reason"})
    public String reject_reason;
    @JsonField(key = {"status"})
    public String status;
    @JsonField(key = {"user"})
    public OrderUser user;
    @JsonField(key = {"video_id"})
    public String videoId;

    /**
     * Maps the four STATUS_ constants to their Chinese labels; an unknown status yields the empty
     * string. A null status throws NullPointerException, as switching on a null String does.
     */
    public String getStatusStr() {
        String statusStr = "";
        switch(this.status) {
            case STATUS_COMPLETED:
                statusStr = "已接通";
                break;
            case STATUS_DECLINED:
                statusStr = "已拒绝";
                break;
            case STATUS_FAILED:
                statusStr = "未接通";
                break;
            // This case has no break, but as the last branch nothing follows it.
            case STATUS_SUBSCRIBED:
                statusStr = "已预约";
        }

        return statusStr;
    }

    /**
     * Nested JSON object under the user key, holding the user's id and name.
     */
    public static class OrderUser {
        @JsonField(key = {"user_id"})
        public String userId;
        @JsonField(key = {"username"})
        public String userName;

        public OrderUser() {
        }
    }
}
