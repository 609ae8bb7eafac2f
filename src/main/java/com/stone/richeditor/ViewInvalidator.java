/*
 * Redraws only the image's caret rectangle; RichImageView reposts it so the caret blinks.
 */
package com.stone.richeditor;

// 用来刷新ImageView
class ViewInvalidator implements Runnable {
	final RichImageView imageView;

	ViewInvalidator(RichImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void run() {
		imageView.invalidate(imageView.caretBounds);
	}

}
