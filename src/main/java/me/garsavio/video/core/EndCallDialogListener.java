/*
 * Dialog item handler for the live call screen that ends the call through onEnd(true) when the
 * item at index 0 is chosen.
 */
package me.garsavio.video.core;

import android.content.DialogInterface;

class EndCallDialogListener implements DialogInterface.OnClickListener {
    final VideoServiceLiveActivity activity;
    EndCallDialogListener(VideoServiceLiveActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // All other which values, including button codes, are ignored and the call keeps running.
        if (which == 0) activity.onEnd(true);
    }
}
