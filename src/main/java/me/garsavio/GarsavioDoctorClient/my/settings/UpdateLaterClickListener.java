/*
 * Dialog button listener that calls AppVersion.updateLater with the activity, whichever button it
 * is attached to; the which argument is ignored.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

import me.garsavio.support.app.AppVersion;

class UpdateLaterClickListener implements DialogInterface.OnClickListener {
    final MySettingEntryActivity activity;

    UpdateLaterClickListener(MySettingEntryActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppVersion.updateLater(this.activity);
    }
}
