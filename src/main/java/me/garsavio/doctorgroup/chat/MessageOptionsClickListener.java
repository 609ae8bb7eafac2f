/*
 * Acts on the options dialog for one chat message: item 0 resends it through the activity's agent
 * with the activity's send callback, item 1 deletes it, and item 2 copies its text and shows a
 * toast.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.member.ChatMessage;

class MessageOptionsClickListener implements DialogInterface.OnClickListener {

   final ChatMessage message;
   final GroupChatActivity activity;

   MessageOptionsClickListener(GroupChatActivity activity, ChatMessage message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The indexes follow the order of the dialog items, and any other index is ignored.
      if (which == 0) {
         activity.mAgent.resendGroupMsg(message, activity.getGroupSendCallback());
      } else if (which == 1) {
         activity.deleteMsg(message);
      } else if (which == 2) {
         ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                 .setText(message.getText());
         activity.showToast("复制成功");
      }
   }
}
