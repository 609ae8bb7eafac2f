/*
 * Handles the exit dialog. Only item 0 acts: it clears the activity's failed-send count and then
 * runs the activity's back handling.
 */
package me.garsavio.consultationchat.chat;

import android.content.DialogInterface;

class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
    final ConsultationChatActivity activity;

    ExitConfirmDialogListener(ConsultationChatActivity consultationChatActivity) {
        this.activity = consultationChatActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        if (n == 0) {
            // The count is cleared first, so onBackPressed reads zero.
            this.activity.mSendFailedMessageCnt = 0;
            this.activity.onBackPressed();
        }
    }
}
