/*
 * After a page's image fails to load, hides that page's progress bar and shows the fragment's
 * default error image. The shared loading container appears only when the failed page is the
 * pager's current item and mUrisResult is non-empty.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.view.View;

class ImageErrorRunnable implements Runnable {
    final ImageLoadCallback holder;

    ImageErrorRunnable(ImageLoadCallback imageLoadCallback) {
        this.holder = imageLoadCallback;
    }

    @Override
    public void run() {
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.imageView.setImageResource(this.holder.adapter.fragment.mDefaultErrorImageResource);
        if (this.holder.adapter.fragment.mViewPager.getCurrentItem() == this.holder.position && this.holder.adapter.fragment.mUrisResult.size() > 0) {
            this.holder.adapter.fragment.mLoadingContainer.setVisibility(View.VISIBLE);
        }
    }
}
