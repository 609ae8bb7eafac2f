/*
 * Feeds messages loaded for the chat into the activity's adapter and ends the list view's refresh
 * and load-more indicators; both outcomes hide the loading view.
 */
package me.garsavio.unlimit.activity;

import java.util.List;

import me.garsavio.chat.model2.ChatMessage;

class ChatLoadCallback implements MsgLoadCallback {

    final UnlimitChatActivity activity;

    ChatLoadCallback(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void onLoadSuccess(List<ChatMessage> msgs) {
        // Skips the update when the adapter is not yet created, but the loading view is still
        // hidden below.
        if (activity.mChatMsgAdapter != null) {
            activity.mChatMsgAdapter.setUnlimitMsgs(msgs);
            activity.mMessageListView.onRefreshComplete();
            activity.mMessageListView.onLoadMoreComplete();
        }
        activity.hideLoading();
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (activity.mMessageListView != null) {
            activity.mMessageListView.onRefreshComplete();
            activity.mMessageListView.onLoadMoreComplete();
        }
        activity.hideLoading();
    }
}
