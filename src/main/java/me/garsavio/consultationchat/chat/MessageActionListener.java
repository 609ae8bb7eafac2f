/*
 * Handles a choice from a message's action dialog by its index: 0 resends the message through
 * activity.mAgent with the activity's send callback, 1 deletes it, and 2 copies its text to the
 * clipboard and shows a toast.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.model.ChatMessage;

class MessageActionListener implements DialogInterface.OnClickListener {

    final ConsultationChatActivity activity;
    final ChatMessage message;

    MessageActionListener(ConsultationChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These indexes must follow the order of the items in the dialog this listener is attached
        // to.
        if (which == 0) {
            activity.mAgent.resendChatMsg(message, activity.getGroupSendCallback());
        } else if (which == 1) {
            activity.deleteMsg(message);
        } else if (which == 2) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(message.getText());
            activity.showToast("复制成功");
        }
    }
}
