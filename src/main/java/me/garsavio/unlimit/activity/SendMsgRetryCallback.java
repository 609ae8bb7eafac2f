/*
 * Send callback that reloads the screen's messages at each stage of sending, so the list shows the
 * message's status as it changes.
 */
package me.garsavio.unlimit.activity;

import me.garsavio.chat.model2.ChatMessage;

class SendMsgRetryCallback implements SendMsgCallback {

    final UnlimitChatActivity activity;

    SendMsgRetryCallback(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void onStart(ChatMessage msg) {
        // Reloads the current number of messages with the default load callback; both boolean
        // flags are false.
        activity.loadMsgs(activity.mMsgSize, false, false, activity.getDefaultLoadMsgCallback());
    }

    @Override
    public void onFailed(Exception e) {
        activity.loadMsgs(activity.mMsgSize, false, false, activity.getDefaultLoadMsgCallback());
    }

    @Override
    public void onSuccess(ChatMessage msg) {
        activity.loadMsgs(activity.mMsgSize, false, false, activity.getDefaultLoadMsgCallback());
    }
}
