/*
 * Prepares UploadImageFragment: it resolves the layout named "fragment_upload_image" in the app's
 * package at run time and binds the grid view field by its string id.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class UploadImageFragment$$Processor<T extends UploadImageFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context ctx) {
		return target.getResources().getIdentifier("fragment_upload_image", "layout", ctx.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View v) {
		target.mImageGridView = (GridView)getView(v, "upload_image_grid_view", target.mImageGridView);
	};
}
