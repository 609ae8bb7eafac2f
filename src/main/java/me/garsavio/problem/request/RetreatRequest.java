/*
 * Posts a retreat action for one problem with an empty form body. The POST method comes from the
 * RequestConfig annotation rather than from a getMethod override.
 */
package me.garsavio.problem.request;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method= HttpMethod.POST)
public class RetreatRequest extends NetworkOperation {
    private String mProblemID;

    public RetreatRequest(String problemID, OperationCallback callback) {
        super(callback);
        this.mProblemID = problemID;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/api/problem/%s/retreat/", mProblemID);
    }

    @Override
    protected String[] getPostData() {
        // No form fields are sent; the problem ID travels only in the URL path.
        return new String[0];
    }
}
