/*
 * Click handler that calls the fragment's showLoadingView(). The click itself starts no request.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.view.View;

/**
 * Tapping the error image loads the record again.
 */
class RetryClickListener implements View.OnClickListener {
    private final WearDetailFragment mFragment;

    RetryClickListener(WearDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.showLoadingView();
    }
}
