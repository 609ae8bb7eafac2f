/*
 * The parsed result of a problem review detail request: the problem, its review entries and the
 * support count.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class CommentDetailResult extends JsonModel {

    /**
     * This field has no JsonField key; ProblemReviewDetailRequest fills it separately from the
     * response's problem_contents.
     */
    public me.garsavio.problem.Problem mProblem;
    @JsonField(key = "review_contents")
    public ArrayList<ReviewContent> reviewContentList;
    @JsonField(key = "support_num")
    public int supportNum;
}
