/*
 * Copies the text of one chat message to the system clipboard when any item of a dialog is
 * clicked, because the item index is never checked.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.member.ChatMessage;

class CopyTextClickListener implements DialogInterface.OnClickListener {

   final GroupChatActivity activity;
   final ChatMessage message;

   CopyTextClickListener(GroupChatActivity activity, ChatMessage message) {
      this.activity = activity;
      this.message = message;
   }

   /**
    * Uses the older android.text.ClipboardManager, whose setText takes plain text, and looks the
    * service up through the activity on each click.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
              .setText(message.getText());
   }
}
