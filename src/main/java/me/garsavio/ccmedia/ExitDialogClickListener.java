/*
 * Closes the playback activity when any dialog button is pressed; the which argument is ignored,
 * so every button acts the same.
 */
package me.garsavio.ccmedia;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final CCMediaPlayActivity activity;

    ExitDialogClickListener(CCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
