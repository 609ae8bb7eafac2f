/*
 * Static helpers over the local message database and the pull request. They read the latest
 * incoming message or the unread count for a conversation, and pullNewMsgs requests messages newer
 * than the last stored message whose id is numeric. The pull result goes through
 * PullMsgsRequestCallback, which stores the messages and then calls the given callback.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;

import java.util.List;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.request.ReceiveMessagesRequest;
import me.garsavio.support.network.OperationSender;
import me.garsavio.unlimit.database.MsgDbHelper;

public class MsgHelper {

    /**
     * Hold the values last passed to initHttpRequestInfo.
     */
    public static String sHost;
    public static String sStatInfo;

    public static void initHttpRequestInfo(String host,
                                           String info) {
        sHost = host;
        sStatInfo = info;
    }

    public static ChatMessage getLastMsg(Context context, String conversationID) {
        return getLastUsableMsg(context, conversationID, 0);
    }

    public static ChatMessage getLastUsableMsg(Context context, String conversationID,
                                               int offset) {
        List<ChatMessage> msgs = MsgDbHelper.getInstance(context)
                .getComingMsgs(conversationID, 1);
        // Returns null when the list from the database has no entry at the offset.
        if (msgs != null && msgs.size() > offset) {
            return msgs.get(offset);
        }
        return null;
    }

    public static int getUnreadCount(Context context, String conversationID) {
        return MsgDbHelper.getInstance(context).getUnreadCount(conversationID);
    }

    public static void pullNewMsgs(Context context, String conversationID,
                                   final PullMsgCallback callback) {
        boolean success = false;
        int lastId = 0;
        if (!success) {
            int offset = 0;
            // Locally built messages carry ids like "send_msg_<uuid>", which fail to parse, so the
            // next offset is tried. lastId stays 0 when no message is found or any other error
            // occurs.
            while (true) {
                ChatMessage lastMsg = getLastUsableMsg(context, conversationID, offset);
                if (lastMsg != null) {
                    try {
                        lastId = Integer.valueOf(lastMsg.id);
                        success = true;
                        break;
                    } catch (NumberFormatException e) {
                        // Skip messages whose id is not numeric.
                        offset++;
                    } catch (Exception e) {
                        success = true;
                        lastId = 0;
                        break;
                    }
                } else {
                    success = true;
                    lastId = 0;
                    break;
                }
            }
        }

        ReceiveMessagesRequest request = new ReceiveMessagesRequest(conversationID,
                lastId, new PullMsgsRequestCallback(context, callback));
        new OperationSender(context).sendOperation(request);
    }
}
