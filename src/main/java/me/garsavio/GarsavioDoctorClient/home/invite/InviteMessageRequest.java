/*
 * Fetches invite data from one of two endpoints chosen by type, then stamps that type on the
 * parsed InviteMessageInfo.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;

public class InviteMessageRequest extends NetworkOperation {
    int type = -1;

    public InviteMessageRequest(int type, NetworkOperation.OperationCallback callback) {
        super(callback);
        this.type = type;
    }

    @Override
    public String buildUrlQuery() {
        // Only 0 selects inviteMsg. Any other value, including the default -1, selects inviteNum.
        return type == 0 ? "/doctormgr/inviteMsg/" : "/doctormgr/inviteNum/";
    }

    @Override
    public String[] getPostData() {
        return new String[0];
    }

    @Override
    protected OperationResult parseResponseString(Context context, String responseString) {
        // The base parses the body into the class from prepareResultClass, and then the request
        // type is copied onto it.
        OperationResult result = super.parseResponseString(context, responseString);
        ((InviteMessageInfo) result.getResponseContent()).type = type;
        return result;
    }

    @Override
    protected Class prepareResultClass() {
        return InviteMessageInfo.class;
    }
}
