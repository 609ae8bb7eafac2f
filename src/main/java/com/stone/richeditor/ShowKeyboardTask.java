/*
 * Runnable that RichImageView posts 100 ms after a margin tap. It asks the input method manager to
 * show the soft keyboard for that image, implicitly.
 */
package com.stone.richeditor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

// 显示输入法
class ShowKeyboardTask implements Runnable {
	final RichImageView imageView;

	ShowKeyboardTask(RichImageView view) {
		imageView = view;
	}

	public void run() {
		((InputMethodManager) this.imageView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.imageView,
				InputMethodManager.SHOW_IMPLICIT);
	}
}
