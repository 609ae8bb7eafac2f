/*
 * Forwards a plain view click to the dialog fragment's selectPhoto; the dialog is not dismissed
 * here.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

/**
 * Opens the gallery and leaves the dialog open.
 */
class SelectButtonClickListener implements View.OnClickListener {
    private final ChoosePhotoDialogFragment mFragment;

    SelectButtonClickListener(ChoosePhotoDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.selectPhoto();
    }
}
