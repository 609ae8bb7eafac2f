/*
 * Maps the chosen dialog item to an action: item 0 calls takePhoto, item 1 calls
 * selectFromGallery, and any other index does nothing.
 */
package me.garsavio.support.widget;

import android.content.DialogInterface;

class ChooseImageClickListener implements DialogInterface.OnClickListener {
	final ChooseImageDialog dialog;

	ChooseImageClickListener(ChooseImageDialog outer) {
		dialog = outer;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		if (which == 0) {
			dialog.takePhoto();
		} else if (which == 1) {
			dialog.selectFromGallery();
		}
	}
}
