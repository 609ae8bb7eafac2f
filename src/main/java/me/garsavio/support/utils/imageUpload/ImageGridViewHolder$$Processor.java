/*
 * Binds the two view fields of ImageGridViewHolder by looking up views under the string ids named
 * in its @ViewBinding annotations, passing each field's current value to getView.
 */
package me.garsavio.support.utils.imageUpload;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class ImageGridViewHolder$$Processor<T extends ImageGridViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T target, View v) {
		
		target.mImageView = (WebImageView)getView(v, "upload_image_view", target.mImageView);
		target.mFloatingView = (UploadImageFloatingLayer)getView(v, "upload_image_floating_layer", target.mFloatingView);
	};
}
