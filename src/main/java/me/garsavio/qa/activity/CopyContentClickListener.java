/*
 * Copies a text message's content to the system clipboard when the dialog's first item is chosen;
 * any other choice does nothing.
 */
package me.garsavio.qa.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import me.garsavio.chat.message.BaseTextMessage;

class CopyContentClickListener implements DialogInterface.OnClickListener {
  final BaseTextMessage item;
  final ProblemChatActivity activity;

  CopyContentClickListener(ProblemChatActivity activity, BaseTextMessage item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      // Uses the text-only android.text.ClipboardManager API, so only plain text is stored.
      ClipboardManager clipboardManager = (ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboardManager.setText(this.item.getContent());
    }
  }
}
