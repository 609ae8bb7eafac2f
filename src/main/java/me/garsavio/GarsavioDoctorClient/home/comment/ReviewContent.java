/*
 * JSON model of one review entry: its attitude, content, image, helpfulness value and user
 * feedback, plus a nested doctor object.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ReviewContent extends JsonModel {

    @JsonField(key = "attitude")
    public String attitude;

    @JsonField(key = "content")
    public String content;

    @JsonField(key = "doctor")
    public DoctorInfo doctorInfo;

    @JsonField(key = "image")
    public String image;

    @JsonField(key = "ishelpful")
    public int isHelpful;

    @JsonField(key = "user_feedback")
    public String userFeedback;

    /**
     * Only the is_arbiter key of the doctor object is read, and it is kept as a string.
     */
    public static class DoctorInfo extends JsonModel {
        @JsonField(key = "is_arbiter")
        public String is_arbiter;
    }
}
