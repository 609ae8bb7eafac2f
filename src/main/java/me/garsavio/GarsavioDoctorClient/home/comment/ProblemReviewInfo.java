/*
 * Plain fields for one review record, mapped from JSON keys: the problem id, the ask text, this
 * doctor's review, user feedback, a new-feedback flag and a last-modified time.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.json.annotation.JsonField;

public class ProblemReviewInfo {

    @JsonField(key = "ask")
    public String ask;

    @JsonField(key = "last_modified")
    public long lastModifiedTime;

    @JsonField(key = "my_review")
    public String myReview;

    @JsonField(key = "new_feedback")
    public boolean newFeedback;

    @JsonField(key = "problem_id")
    public String problemId;

    @JsonField(key = "user_feedback")
    public String userFeedback;
}
