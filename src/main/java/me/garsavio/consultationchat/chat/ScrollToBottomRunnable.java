/*
 * Moves the chat message list to its end when run.
 */
package me.garsavio.consultationchat.chat;

class ScrollToBottomRunnable implements Runnable {
    final ConsultationChatActivity activity;

    ScrollToBottomRunnable(ConsultationChatActivity consultationChatActivity) {
        this.activity = consultationChatActivity;
    }

    @Override
    public void run() {
        // The adapter's item count is the position just past the last row.
        this.activity.mMessageListView.setSelection(this.activity.mChatMsgAdapter.getCount());
    }
}
