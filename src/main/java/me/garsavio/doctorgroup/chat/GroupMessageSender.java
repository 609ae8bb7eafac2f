/*
 * Sends group chat messages in two stages. Image and audio messages first upload the local file
 * found by their objectId through Uploader, and GroupUploadCallback then puts the returned URL
 * into the content and calls sendGroupMessage. Other types are sent straight away. The send
 * request reports back through SendResultCallback, which forwards to the caller's SendCallback.
 * createGroupMsg builds the message with MessageBuilder and a caller-supplied MessageTypeSetter.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;

import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.n.upload.Uploader;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessageSendRequest;
import me.garsavio.support.network.OperationSender;

public class GroupMessageSender {

    private Context mContext;

    /**
     * 发送群聊消息
     */
    public GroupMessageSender(@android.support.annotation.NonNull Context context) {
        mContext = context;
    }

    /**
     * 群消息:网络发送请求
     */
    final void sendGroupMessage(Context context, ChatMessage msg, boolean resend, SendCallback callback) {
        new OperationSender(context).sendOperation(new ChatMessageSendRequest(
                new SendResultCallback(this, callback, msg, resend), msg));
    }

    public void groupChatUploadAndSendMessage(Context context, ChatMessage msg, boolean resend, SendCallback callback) {
        // Returns before onStart, so a null message or null content produces no callback at all.
        if (msg == null || msg.content == null) {
            return;
        }
        // type stays -1 for every type other than image and audio, which sends the message without
        // an upload.
        int type = -1;
        switch (msg.getType()) {
            case "image": {
                type = 49;
                break;
            }
            case "audio": {
                type = 67;
                break;
            }
            default:
                break;
        }

        // Called before any upload or network work; callback is used here without a null check, so
        // callers must pass one.
        callback.onStart(msg, resend);

        if (type > 0) {
            Uploader.upload(context, type,
                    new GroupUploadCallback(this, msg, context, resend, callback),
                    ChatFileUtils.getChatFilePath(msg.objectId));
        } else {
            sendGroupMessage(context, msg, resend, callback);
        }
    }

    /**
     * 创建待发送的群消息
     */
    public ChatMessage createGroupMsg(MessageTypeSetter setter, String groupId) {
        // Order matters: the target is set first, the setter then supplies the content, and
        // groupPreBuild assigns a random id only when the setter left objectId empty, which keeps
        // image and audio ids that point at their files.
        MessageBuilder builder = new MessageBuilder();
        builder.groupTarget(groupId);
        setter.specifyType(builder);
        return builder.groupPreBuild();
    }

    /**
     * 普通群消息发送的封装方法
     * @param setter 包装内容的类型，通过回调确定
     * @param callback 回调
     */
    public void createAndSendGroupMsg(MessageTypeSetter setter, String groupId, SendCallback callback) {
        ChatMessage msg = createGroupMsg(setter, groupId);
        groupChatUploadAndSendMessage(mContext, msg, false, callback);
    }

    /**
     * 重发消息的封装方法
     * @param msg 重发的原始消息的实体
     * @param callback 回调
     */
    public void resendGroupMsg(ChatMessage msg, SendCallback callback) {
        // The same message object goes through the full path again, so image and audio files are
        // uploaded again before the resend.
        groupChatUploadAndSendMessage(mContext, msg, true, callback);
    }

    /**
     * 用于指定发送内容的类型，需要自行实现
     */
    public interface MessageTypeSetter {
        public void specifyType(MessageBuilder builder);
    }
}
