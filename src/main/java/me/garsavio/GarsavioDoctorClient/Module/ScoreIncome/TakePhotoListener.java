/*
 * Adapts a dialog button press to the fragment's takePhoto, ignoring both the dialog passed in and
 * which button was pressed.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.content.DialogInterface;

/**
 * The dialog's camera button takes a photo.
 */
class TakePhotoListener implements DialogInterface.OnClickListener {
    private final ChoosePhotoDialogFragment mFragment;

    TakePhotoListener(ChoosePhotoDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so this listener belongs on one button only.
        mFragment.takePhoto();
    }
}
