/*
 * Requests a problem's review details for the current doctor and one attitude, adding the attitude
 * to the URL. It parses the response into a CommentDetailResult: the support count, the review
 * entries, and the problem itself. The problem is parsed by the parent ProblemDetailRequest from
 * the nested problem_contents string. Parse errors are logged, and a possibly partial result is
 * still returned.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.problem.Problem;
import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemReviewDetailRequest extends ProblemDetailRequest {
    private String mAttitude = "";

    /**
     * Note the order of the arguments. The attitude comes first, then the problem id passed to
     * the parent.
     */
    public ProblemReviewDetailRequest(String attitude, String problemId, NetworkOperation.OperationCallback operationCallback) {
        super(problemId, operationCallback);
        mAttitude = attitude;
    }

    @Override
    public String buildUrlQuery() {
        // The doctor id comes from UserSession at build time, not at construction; mProblemId is
        // set by the parent constructor.
        return String.format("/api/doctor/%s/problem_review/details?problem_id=%s&attitude=%s&crypt=1", UserSession.getDocId(), mProblemId, mAttitude);
    }

    // Entries that fail to parse are skipped.
    protected ArrayList<ReviewContent> parseReviewCotent(JSONArray jsonarray) {
        ArrayList<ReviewContent> arraylist = new ArrayList<>();
        // The loop runs over every index. A failed entry is dropped, so the output can be shorter
        // than the input.
        int j = jsonarray.length();
        for (int i = 0; i < j; i++) {
            ReviewContent reviewcontent = new ReviewContent();
            try {
                reviewcontent.fromJSONObject((JSONObject) jsonarray.get(i));
                arraylist.add(reviewcontent);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
        return arraylist;
    }

    @Override
    public NetworkOperation.OperationResult parseResponseString(Context context, String s) {
        CommentDetailResult commentdetailresult = new CommentDetailResult();
        // An empty list is set first, so the result never carries a null list, even when parsing
        // fails early.
        commentdetailresult.reviewContentList = new ArrayList<>();
        try {
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
            // optInt gives 0 when support_num is absent, so a missing count reads as zero support.
            commentdetailresult.supportNum = jsonobject.optInt("support_num");
            // getJSONArray throws when the key is missing. The catch then skips the problem parse
            // too, leaving mProblem null and the list empty.
            commentdetailresult.reviewContentList = parseReviewCotent(jsonobject.getJSONArray("review_contents"));
            // The parent parser receives the problem_contents value as a string and unwraps its
            // result; this is the only place mProblem is set.
            commentdetailresult.mProblem = (Problem)super.parseResponseString(context, jsonobject.optString("problem_contents")).getResponseContent();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return new NetworkOperation.OperationResult(commentdetailresult);

    }
}
