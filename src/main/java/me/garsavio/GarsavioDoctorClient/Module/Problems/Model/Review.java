/*
 * Wraps one annotated string filled from review_content, with a getter that returns the stored
 * HTML as it is.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.Model;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * A review reply shown under a chat post: its HTML text (key as in the review problem rows).
 */
public class Review extends JsonModel {
    @JsonField(key = "review_content")
    protected String mReviewContent;

    public String getReviewContent() { return mReviewContent; }
}
