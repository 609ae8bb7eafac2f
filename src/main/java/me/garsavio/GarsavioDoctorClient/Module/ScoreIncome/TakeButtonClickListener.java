/*
 * Forwards a plain view click to the dialog fragment's takePhoto; the fragment is kept for the
 * listener's whole lifetime.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

/**
 * Takes a photo and leaves the dialog open.
 */
class TakeButtonClickListener implements View.OnClickListener {
    private final ChoosePhotoDialogFragment mFragment;

    TakeButtonClickListener(ChoosePhotoDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.takePhoto();
    }
}
