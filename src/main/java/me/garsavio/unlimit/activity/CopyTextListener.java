/*
 * Dialog button handler that copies the chosen message's text to the system clipboard, whatever
 * button index is passed. It uses android.text.ClipboardManager, whose setText takes a
 * CharSequence.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.model2.ChatMessage;

class CopyTextListener implements DialogInterface.OnClickListener {

    final UnlimitChatActivity activity;
    final ChatMessage msg;

    CopyTextListener(UnlimitChatActivity unlimitChatActivity, ChatMessage m) {
        activity = unlimitChatActivity;
        msg = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(msg.getText());
    }
}
