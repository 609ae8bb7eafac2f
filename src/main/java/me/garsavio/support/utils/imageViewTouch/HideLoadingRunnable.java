/*
 * Hides the loading page's own progress bar. It hides the fragment's shared loading container only
 * when that page is the current item, so an offscreen page loading can't clear it.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final ImageLoadCallback loader;

    HideLoadingRunnable(ImageLoadCallback imageLoadCallback) {
        this.loader = imageLoadCallback;
    }

    @Override
    public void run() {
        loader.progressBar.setVisibility(View.GONE);
        if (loader.adapter.fragment.mViewPager.getCurrentItem() == loader.position) {
            loader.adapter.fragment.mLoadingContainer.setVisibility(View.GONE);
        }
    }
}
