/*
 * Dialog-button counterpart of SelectButtonClickListener: it ignores which button was pressed and
 * calls the fragment's selectPhoto.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.content.DialogInterface;

/**
 * The dialog's select button opens the gallery.
 */
class SelectPhotoListener implements DialogInterface.OnClickListener {
    private final ChoosePhotoDialogFragment mFragment;

    SelectPhotoListener(ChoosePhotoDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.selectPhoto();
    }
}
