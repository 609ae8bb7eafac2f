/*
 * Adds one JSON flag, new_comment, to ReviewingProblem and exposes it through isNewComment().
 * Every other field is inherited.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import me.garsavio.json.annotation.JsonField;

/**
 * A review of mine that got a reply; marked while the reply is unread.
 */
public class ReviewRepliedProblem extends ReviewingProblem {
    @JsonField(key = "new_comment")
    protected boolean mNewComment;

    public boolean isNewComment() { return mNewComment; }
}
