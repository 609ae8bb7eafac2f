/*
 * Positive-button handler of the back-press dialog in AddRegTimeSettingActivity; it finishes the
 * activity whatever the which value.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {
    final AddRegTimeSettingActivity activity;

    ConfirmExitListener(AddRegTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
