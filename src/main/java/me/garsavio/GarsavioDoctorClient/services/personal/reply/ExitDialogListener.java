/*
 * Handles the unsaved-changes dialog's buttons. Only index 0 finishes the activity, discarding the
 * edits. Any other index leaves the screen open with hasChanged still set.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import android.content.DialogInterface;

class ExitDialogListener
    implements DialogInterface.OnClickListener
{
    final AutoReplySettingActivity activity;

    ExitDialogListener(AutoReplySettingActivity paramAutoReplySettingActivity)
    {
        this.activity = paramAutoReplySettingActivity;
    }

    // Button 0 is the confirm button.
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (paramInt == 0)
            this.activity.finish();
    }
}
