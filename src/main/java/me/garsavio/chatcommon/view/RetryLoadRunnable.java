/*
 * Reloads a failed chat image while skipping both the memory and network caches, with the same
 * tag, placeholder and crop as the first load.
 */
package me.garsavio.chatcommon.view;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import me.garsavio.chatcommon.R;

class RetryLoadRunnable implements Runnable {

	final ImageLoadCallback mCallback;

    RetryLoadRunnable(final ImageLoadCallback cb) {
		mCallback = cb;
	}

	@Override
	public void run() {

		Picasso handler = Picasso.with(mCallback.mLayout.ctx);
		// No callback is passed, so a retry that fails is not retried again.
		handler.load(mCallback.mUrl)
		.memoryPolicy(MemoryPolicy.NO_CACHE)
		.networkPolicy(NetworkPolicy.NO_CACHE)
		.tag(ChatImageLayout.TAG_CHAT_IMAGE)
		.placeholder(R.drawable.chat_image_default)
		.fit()
		.centerCrop()
		.into(mCallback.mView);
	}

}
