/*
 * Cancel listener bound to MySettingEntryActivity. Its onCancel is empty, so canceling runs
 * nothing beyond the dialog's own dismissal.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MySettingEntryActivity activity;

    DialogCancelListener(MySettingEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
