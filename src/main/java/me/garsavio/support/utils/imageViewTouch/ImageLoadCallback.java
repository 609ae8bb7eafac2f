/*
 * Picasso callback for one pager page. Each outcome is written into the fragment's `mUrisResult`
 * at the page position: 0 on success, 1 on error. Then a runnable is posted to the main looper to
 * update that page's views. Nothing happens once the activity is gone or finishing.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.os.Handler;
import android.widget.ProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final ImageViewpagerFragment.ImageAdapter adapter;
    final int position;
    final ProgressBar progressBar;
    final ImageViewTouch imageView;

    ImageLoadCallback(ImageViewpagerFragment.ImageAdapter imageAdapter, int currentPosition, ProgressBar progressBar, ImageViewTouch imageView) {
        this.adapter = imageAdapter;
        this.position = currentPosition;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        if (adapter.fragment.getActivity() != null && !adapter.fragment.getActivity().isFinishing()) {
            // The bound check skips the write when the result list is shorter than the position,
            // as after `setUris` swaps in a shorter list while a load is still running.
            if (position < adapter.fragment.mUrisResult.size()) {
                adapter.fragment.mUrisResult.set(position, Integer.valueOf(0));
            }
            // Only success hides the loading views; `onError` below posts `ImageErrorRunnable`
            // instead.
            new Handler(adapter.fragment.getActivity().getMainLooper()).post(new HideLoadingRunnable(this));
        }
    }

    @Override
    public void onError() {
        if (adapter.fragment.getActivity() != null && !adapter.fragment.getActivity().isFinishing()) {
            if (position < adapter.fragment.mUrisResult.size()) {
                adapter.fragment.mUrisResult.set(position, Integer.valueOf(1));
            }
            new Handler(adapter.fragment.getActivity().getMainLooper()).post(new ImageErrorRunnable(this));
        }
    }
}
