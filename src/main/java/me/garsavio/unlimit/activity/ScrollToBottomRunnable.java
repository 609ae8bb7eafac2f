/*
 * Scrolls the message list to its end by selecting the position equal to the adapter's item count.
 */
package me.garsavio.unlimit.activity;

class ScrollToBottomRunnable implements Runnable {

    final UnlimitChatActivity activity;

    ScrollToBottomRunnable(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void run() {
        activity.mMessageListView.setSelection(activity.mChatMsgAdapter.getCount());
    }
}
