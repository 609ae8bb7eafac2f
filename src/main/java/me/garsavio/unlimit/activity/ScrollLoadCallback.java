/*
 * Applies messages loaded while scrolling back through history and moves the list selection based
 * on the page size.
 */
package me.garsavio.unlimit.activity;

import java.util.List;

import me.garsavio.chat.model2.ChatMessage;

class ScrollLoadCallback implements MsgLoadCallback {

    final UnlimitChatActivity activity;
    final int pageSize;

    ScrollLoadCallback(UnlimitChatActivity unlimitChatActivity, int size) {
        activity = unlimitChatActivity;
        pageSize = size;
    }

    @Override
    public void onLoadSuccess(List<ChatMessage> msgs) {
        activity.mMessageListView.onRefreshComplete();
        activity.mMessageListView.onLoadMoreComplete();
        activity.hideLoading();
        activity.mChatMsgAdapter.setUnlimitMsgs(msgs);

        activity.mChatMsgAdapter.notifyDataSetChanged();
        // Selects row size minus page size; for example, 45 messages with a page size of 20 select
        // row 25. With 20 or fewer messages, pull-to-refresh is turned off.
        if (msgs.size() > pageSize) {
            activity.mMessageListView.setSelection(msgs.size() - pageSize);
        } else {
            activity.mMessageListView.setRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        activity.mMessageListView.onRefreshComplete();
        activity.mMessageListView.onLoadMoreComplete();
        // Refresh is turned back on so the user can pull again after a failure.
        activity.mMessageListView.setRefreshEnabled(true);
        activity.hideLoading();
    }
}
