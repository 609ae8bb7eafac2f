/*
 * Binds `NewViewPhotoActivity`: it looks up the layout by name, binds `mImageView` by id name, and
 * copies three string extras into its fields. `Bundle.getString` with a default keeps each field's
 * current value when its key is absent.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.content.Context;
import android.os.Bundle;

public class NewViewPhotoActivity$$Processor<T extends me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {

	@Override
	protected int layoutResource(T component, Context context) {
		return component.getResources().getIdentifier("new_view_photo_view", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T component) {
		component.mImageView = (it.sephiroth.android.library.imagezoom.ImageViewTouch)getView(component, "image_view_phone", component.mImageView);
	}

	@Override
	protected void parseExtrasInternal(T component, Bundle extras) {
	    // With no extras at all, the three fields keep their declared defaults.
	    if (extras != null) {
		component.mImageUri = (java.lang.String)extras.getString("key_image_uri", component.mImageUri);
		component.mLocalPath = (java.lang.String)extras.getString("c1", component.mLocalPath);
		component.mRemoteURL = (java.lang.String)extras.getString("c2", component.mRemoteURL);
	    }
	}
}
