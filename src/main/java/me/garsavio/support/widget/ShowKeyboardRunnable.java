/*
 * Runnable that opens the soft keyboard for the fragment's message view, using the inflater's
 * context; mMsgView is read when run is called, not when the runnable is built.
 */
package me.garsavio.support.widget;

import android.view.LayoutInflater;

import me.garsavio.support.utils.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {
	final LayoutInflater inflater;
	final AlertDialogFragment fragment;

	ShowKeyboardRunnable(AlertDialogFragment fragment, LayoutInflater inflater) {
		this.fragment = fragment;
		this.inflater = inflater;
	}

	public void run() {
		KeyboardUtils.showSoftKeyBoard(inflater.getContext(), fragment.mMsgView);
	}
}
