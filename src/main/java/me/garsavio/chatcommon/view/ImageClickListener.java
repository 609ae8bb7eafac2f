/*
 * Opens a full-screen viewer for a chat image. A bubble with a server URL opens the gallery of all
 * chat images, positioned at that URL; a bubble with only a local file opens the single-photo
 * screen.
 */
package me.garsavio.chatcommon.view;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.imageViewTouch.ImageViewPagerActivity;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;

class ImageClickListener implements android.view.View.OnClickListener {

	final ChatImageLayout mLayout;

	final String mUrl;
	
	final String mFilePath;
	
    ImageClickListener(final ChatImageLayout mLayout, final String mUrl, final String mFilePath) {
		this.mLayout = mLayout;
		this.mUrl = mUrl;
		this.mFilePath = mFilePath;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		
		// With no URL, only an existing local file opens anything; with a URL but no image list,
		// the tap is ignored.
		if (TextUtils.isEmpty(mUrl)) {
			File script = new File(mFilePath);
			if (script.exists()) {
				NV.o(mLayout.ctx, NewViewPhotoActivity.class, "c1", mFilePath);
			}
		} else if (mLayout.imageUrls != null && !mLayout.imageUrls.isEmpty()) {
			NV.o(mLayout.ctx, ImageViewPagerActivity.class, "key_image_uri_list", mLayout.imageUrls, "key_image_uri", mUrl);
		}
	}

}
