/*
 * Fetches a page of earlier messages for one conversation from the get_history endpoint and parses
 * the reply into a ClinicMessageList.
 */
package me.garsavio.chat.request;

import me.garsavio.chat.model2.ClinicMessageList;
import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

public class ConversationHistoryRequest extends NetworkOperation {

    private String mConversationId;
    @Deprecated
    private long mTimestamp;
    /**
     * Zero means no local message id is known, and buildUrlQuery then leaves out
     * local_earliest_id.
     */
    private int mEarliestId = 0;

    /**
     * 通过 id chunck 分页.
     */
    public ConversationHistoryRequest(String cid, int lastLocalMsgId, NetworkOperation.OperationCallback callback) {
        super(callback);
        mConversationId = cid;
        mEarliestId = lastLocalMsgId;
    }

    /**
     * Leaves mEarliestId at 0, so requests built here ask for history by conversation_id alone.
     */
    @Deprecated
    public ConversationHistoryRequest(String cid, long lastLocalMsgTimestamp, NetworkOperation.OperationCallback callback) {
        super(callback);
        mConversationId = cid;
        mTimestamp = lastLocalMsgTimestamp;
    }

    @Override
    public String buildUrlQuery() {

        // For cid "c1" and id 57 this gives
        // .../get_history/?conversation_id=c1&local_earliest_id=57.
        if (mEarliestId != 0) {
            return "/personal_doctor/chat/message/v2/get_history/?" +
                    "conversation_id=" + mConversationId + "&" +
                    "local_earliest_id=" + mEarliestId;
        }

        return "/personal_doctor/chat/message/v2/get_history/?" +
                "conversation_id=" + mConversationId;
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new ClinicMessageList();
    }
}
