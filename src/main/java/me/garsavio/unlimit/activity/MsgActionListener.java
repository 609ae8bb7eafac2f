package me.garsavio.unlimit.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.model2.ChatMessage;

/**
 * Handles the choice from a message action dialog. The button index picks the action, so it must
 * match the order of the dialog's items.
 */
class MsgActionListener implements DialogInterface.OnClickListener {

    final UnlimitChatActivity activity;
    final ChatMessage msg;

    MsgActionListener(UnlimitChatActivity unlimitChatActivity, ChatMessage m) {
        activity = unlimitChatActivity;
        msg = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 resends with the default send callback, 1 deletes, and 2 copies the text and
        // shows a toast; any other index does nothing.
        if (which == 0) {
            activity.mAgent.resendMsg(msg, activity.getDefaultSendCallback());
        } else if (which == 1) {
            activity.deleteMsg(msg);
        } else if (which == 2) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(msg.getText());
            activity.showToast("\u590d\u5236\u6210\u529f");
        }
    }
}
