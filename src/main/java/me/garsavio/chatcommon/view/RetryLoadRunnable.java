package me.garsavio.chatcommon.view;

import com.squareup.a.aa;
import com.squareup.a.ab;
import com.squareup.a.ae;

import me.garsavio.chatcommon.R;

class RetryLoadRunnable implements Runnable {

	final ImageLoadCallback mCallback;

    RetryLoadRunnable(final ImageLoadCallback cb) {
		mCallback = cb;
	}

	@Override
	public void run() {

		ae handler = ae.a(mCallback.mLayout.ctx);
		// Same request as the first load, but with both no-cache options and no callback, so a
		// second failure is not retried.
		handler.a(mCallback.mUrl)
		.a(aa.NO_CACHE,new aa[0])
		.a(ab.NO_CACHE,new ab[0])
		.a((Object) ChatImageLayout.TAG_CHAT_IMAGE)
		.a(R.drawable.chat_image_default)
		.b()
		.d()
		.a(mCallback.mView);
	}

}
