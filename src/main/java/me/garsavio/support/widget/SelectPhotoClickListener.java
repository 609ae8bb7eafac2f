/*
 * Dialog button handler that ignores which button was pressed and always calls the fragment's
 * selectPhoto.
 */
package me.garsavio.support.widget;

import android.content.DialogInterface;

class SelectPhotoClickListener implements DialogInterface.OnClickListener {
	final ChoosePhotoAlertDialogFragment fragment;

	SelectPhotoClickListener(ChoosePhotoAlertDialogFragment dialog) {
		this.fragment = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.fragment.selectPhoto();
	}
}
