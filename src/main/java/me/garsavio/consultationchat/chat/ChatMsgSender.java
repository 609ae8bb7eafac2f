/*
 * Builds outgoing chat messages and sends them, uploading the media file first for images and
 * audio. createAndSendChatMsg has a MsgSpecifier fill in a MessageBuilder, and
 * consultationChatUploadAndSendMessage then calls onStart. After that it either uploads through
 * MediaUploadCallback, which sends once the file URL is known, or sends straight away.
 * SendResultListener passes the outcome of the request back to the MessageSendCallback.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.network.SendMessageRequest;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.n.upload.Uploader;
import me.garsavio.support.network.OperationSender;

public class ChatMsgSender {
    private Context mContext;

    public ChatMsgSender(@android.support.annotation.NonNull Context context) {
        mContext = context;
    }

    /**
     * Called directly for plain messages and by MediaUploadCallback after an upload; the result
     * comes back through SendResultListener.
     */
    final void sendChatMessage(Context context, ChatMessage chatMessage, boolean isResend, MessageSendCallback messageSendCallback) {
        SendResultListener sendResultListener = new SendResultListener(this, messageSendCallback, chatMessage, isResend);
        new OperationSender(context).sendOperation(new SendMessageRequest(sendResultListener, chatMessage));
    }

    public void consultationChatUploadAndSendMessage(Context context, ChatMessage chatMessage, boolean isResend, MessageSendCallback messageSendCallback) {
        // A null message or content does nothing at all, not even onStart; otherwise the callback
        // must be non-null, because onStart is called on it directly.
        if (chatMessage != null && chatMessage.content != null) {
            // 图片和语音需先上传文件
            int fileType;
            switch (chatMessage.getType()) {
                case "image":
                    fileType = 49;
                    break;
                case "audio":
                    fileType = 67;
                    break;
                default:
                    fileType = -1;
                    break;
            }
            // onStart runs before any upload, so the message already carries the SendStart status
            // while its file is uploading.
            messageSendCallback.onStart(chatMessage, isResend);
            // Only image and audio get a positive file type, and the -1 given to every other type
            // skips the upload. The file is read from the local chat path keyed by the message's
            // objectId.
            if (fileType > 0) {
                Uploader.upload(context, fileType, new MediaUploadCallback(this, chatMessage, context, isResend, messageSendCallback), ChatFileUtils.getChatFilePath(chatMessage.objectId));
            } else {
                sendChatMessage(context, chatMessage, isResend, messageSendCallback);
            }
        }
    }

    /**
     * The target is set before the specifier fills in the type, and groupPreBuild produces the
     * finished message.
     */
    public ChatMessage createChatMsg(MsgSpecifier msgSpecifier, String target) {
        MessageBuilder builder = new MessageBuilder();
        builder.groupTarget(target);
        msgSpecifier.specifyType(builder);

        return builder.groupPreBuild();
    }

    public void createAndSendChatMsg(MsgSpecifier msgSpecifier, String target, MessageSendCallback messageSendCallback) {
        ChatMessage chatMessage = createChatMsg(msgSpecifier, target);
        consultationChatUploadAndSendMessage(mContext, chatMessage, false, messageSendCallback);
    }

    public void resendChatMsg(ChatMessage chatMessage, MessageSendCallback messageSendCallback) {
        consultationChatUploadAndSendMessage(mContext, chatMessage, true, messageSendCallback);
    }

    public interface MsgSpecifier {
        void specifyType(MessageBuilder builder);
    }
}
