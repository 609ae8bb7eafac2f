/*
 * Dialog button handler for MainActivity that defers the app update by delegating to
 * AppVersion.updateLater with the activity.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.DialogInterface;

import me.garsavio.support.app.AppVersion;

class UpdateLaterClickListener
        implements DialogInterface.OnClickListener {

    final MainActivity activity;

    UpdateLaterClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        AppVersion.updateLater(activity);
    }
}
