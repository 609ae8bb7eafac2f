/*
 * Network operation that denies a video order by POSTing the reason as a single deny_reason form
 * field to a path built from the order id.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class VideoDenyRequest extends NetworkOperation
{
    private String mOrderId;
    private String mReason;
    
    public VideoDenyRequest(final String mOrderId, final String mReason, final OperationCallback operationCallback) {
        super(operationCallback);
        this.mOrderId = mOrderId;
        this.mReason = mReason;
    }
    
    @Override
    public String buildUrlQuery() {
        // For example id 42 gives /api/v6/video/42/deny/.
        return String.format("/api/v6/video/%s/deny/", this.mOrderId);
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
    
    @Override
    public String[] getPostData() {
        return new String[] { "deny_reason", this.mReason };
    }
}
