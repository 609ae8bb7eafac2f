/*
 * JSON model that extends Problem with the review fields. JsonModel fills the protected fields
 * from the annotated keys, and the getters only return them. Subclasses such as
 * ReviewRepliedProblem add keys the same way.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.Problem;
import me.garsavio.json.annotation.JsonField;

/**
 * A problem row of the review lists: the answer under review and, once reviewed, the reviewer,
 * the review type (1 = comment, else agreement) and the review text.
 */
public class ReviewingProblem extends Problem {
    @JsonField(key = "answer")
    protected String mProblemAnswer;
    @JsonField(key = "hospital")
    protected String mHospital;
    @JsonField(key = "reviewer_name")
    protected String mReviewerName;
    /**
     * Only the value 1 marks a comment, so 0 and every other value fall on the agreement side.
     */
    @JsonField(key = "review_type")
    protected int mType;
    @JsonField(key = "review_content")
    protected String mReviewContent;

    public String getProblemAnswer() { return mProblemAnswer; }
    public String getHospital() { return mHospital; }
    public String getReviewerName() { return mReviewerName; }
    public int getType() { return mType; }
    public String getReviewContent() { return mReviewContent; }
}
