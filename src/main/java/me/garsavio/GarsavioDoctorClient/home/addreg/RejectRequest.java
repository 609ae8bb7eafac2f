/*
 * POST operation that rejects one registration request. The id is placed in the URL path
 * /api/v5/register_apply/<id>/reject and the reason goes in the posted data.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import java.util.Locale;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class RejectRequest extends NetworkOperation {
    private String mId;
    private String mReason;

    public RejectRequest(String id, String reason, OperationCallback callback) {
        super(callback);

        mId = id;
        mReason = reason;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String buildUrlQuery() {
        return String.format(Locale.getDefault(), "/api/v5/register_apply/%s/reject", mId);
    }

    @Override
    protected String[] getPostData() {
        // The post data is a flat array of keys and values, here the single pair of reason and its
        // value.
        return new String[] {
                "reason", mReason
        };
    }
}
