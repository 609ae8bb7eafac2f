/*
 * Picasso callback for one pager image. Once the remote image has loaded, it attaches a
 * PhotoViewAttacher to the view so the image can be zoomed up to scale 30. A failed load changes
 * nothing here.
 */
package me.garsavio.support.widget;

import me.garsavio.support.widget.image.WebImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageLoadCallback implements com.squareup.picasso.Callback {
	final ViewPhotoPagerActivity.ImagePagerAdapter adapter;
	final WebImageView view;

	ImageLoadCallback(ViewPhotoPagerActivity.ImagePagerAdapter imagePagerAdapter, WebImageView webImageView) {
		adapter = imagePagerAdapter;
		this.view = webImageView;
	}

	public void onSuccess() {
		PhotoViewAttacher attacher = new PhotoViewAttacher(view);
		attacher.setMaximumScale(30);
		attacher.setZoomable(true);
	}

	public void onError() {
	}
}
