/*
 * Dialog cancel handler bound to a MainActivity; cancelling the dialog triggers nothing, because
 * onCancel has an empty body.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    DialogCancelListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 空
    }
}
