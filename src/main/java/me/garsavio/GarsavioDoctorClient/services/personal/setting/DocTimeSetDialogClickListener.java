/*
 * Any button of the dialog, whichever it is, lets PersonalDocTimeSetActivity carry out its normal
 * back navigation through superOnBackPressed.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.DialogInterface;

class DocTimeSetDialogClickListener implements DialogInterface.OnClickListener {
    DocTimeSetDialogClickListener(PersonalDocTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.superOnBackPressed();
    }

    final PersonalDocTimeSetActivity activity;
}
