/*
 * Polls the receive endpoint for a conversation's newer messages and parses the reply into a
 * ClinicMessageList.
 */
package me.garsavio.chat.request;

import android.support.annotation.NonNull;

import me.garsavio.chat.model2.ClinicMessageList;
import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

public class ReceiveMessagesRequest extends NetworkOperation {
    private String mConvid;
    private int mLastMsgId;

    public ReceiveMessagesRequest(@NonNull String convid, int lastMsgId, NetworkOperation.OperationCallback callback) {
        super(callback);
        mLastMsgId = lastMsgId;
        mConvid = convid;
    }

    @Override
    public String buildUrlQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("/personal_doctor/chat/message/v2/receive/?");
        sb.append("conversation_id=").append(mConvid);
        // A lastMsgId of 0 omits the parameter; "abc" with 42 gives
        // .../receive/?conversation_id=abc&local_latest_id=42, asking only for messages past that
        // local id.
        if (mLastMsgId != 0) {
            sb.append("&local_latest_id=").append(mLastMsgId);
        }
        return sb.toString();
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new ClinicMessageList();
    }
}
