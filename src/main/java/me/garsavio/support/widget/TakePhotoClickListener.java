/*
 * Dialog button handler that ignores which button was pressed and always calls the fragment's
 * takePhoto.
 */
package me.garsavio.support.widget;

import android.content.DialogInterface;

class TakePhotoClickListener implements DialogInterface.OnClickListener {
	final ChoosePhotoAlertDialogFragment fragment;

	TakePhotoClickListener(ChoosePhotoAlertDialogFragment dialog) {
		this.fragment = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.fragment.takePhoto();
	}
}
