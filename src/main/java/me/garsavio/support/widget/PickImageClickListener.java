/*
 * Maps the chosen dialog item to an action on PickImageDialog: item 0 takes a photo using the
 * dialog's context, item 1 picks from the gallery, and other indices are ignored.
 */
package me.garsavio.support.widget;

import android.content.DialogInterface;

class PickImageClickListener implements DialogInterface.OnClickListener {
	final PickImageDialog dialog;

	PickImageClickListener(PickImageDialog pickImageDialog) {
		this.dialog = pickImageDialog;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		if (which == 0) {
			dialog.takePhoto(dialog, dialog.getContext());
		} else if (which == 1) {
			this.dialog.pickImageFromGallery(dialog);
		}
	}
}
