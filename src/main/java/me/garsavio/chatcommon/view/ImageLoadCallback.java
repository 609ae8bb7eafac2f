/*
 * Picasso callback for a chat image: success needs no action, while an error schedules a
 * RetryLoadRunnable after 2000 ms.
 */
package me.garsavio.chatcommon.view;

import com.squareup.picasso.Callback;

import me.garsavio.support.widget.image.WebImageView;

class ImageLoadCallback implements Callback {

	final ChatImageLayout mLayout;
	
	final String mUrl;
	
	final WebImageView mView;
	
    ImageLoadCallback(ChatImageLayout layout, String url, WebImageView view) {
		mLayout = layout;
		mUrl = url;
		mView = view;
	}



	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {
		// If error occurs, retry after 2 seconds.
		if (mLayout.getHandler() != null) {
			// getHandler returns null while the view is detached, so a detached view gets no
			// retry.
			mLayout.getHandler().postDelayed(new RetryLoadRunnable(this), 2000);
		}
	}

}
