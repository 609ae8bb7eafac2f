/*
 * Copies a chat message's text to the system clipboard when a dialog choice is clicked. The copy
 * happens whichever item index arrives.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.model.ChatMessage;

/**
 * Holds the activity, to reach the clipboard service, and the message whose text is copied.
 */
class CopyTextDialogListener implements DialogInterface.OnClickListener {
    final ConsultationChatActivity activity;
    final ChatMessage message;

    CopyTextDialogListener(ConsultationChatActivity consultationChatActivity, ChatMessage chatMessage) {
        this.activity = consultationChatActivity;
        this.message = chatMessage;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.message.getText());
    }
}
