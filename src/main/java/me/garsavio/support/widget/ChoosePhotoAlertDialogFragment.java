/*
 * A ChoosePhotoDialogFragment shown as a button-only AlertDialog. onCreateDialog sets the positive
 * button (select photo) and the neutral button (take photo) so that they exist. Once the dialog
 * has built those buttons, onStart puts view-level click listeners on them.
 */
package me.garsavio.support.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

public class ChoosePhotoAlertDialogFragment extends ChoosePhotoDialogFragment {
    /**
     * No arguments are passed, so a new instance has no callback or crop settings until the
     * setters run.
     */
    public static ChoosePhotoAlertDialogFragment newInstance() {
        return new ChoosePhotoAlertDialogFragment();
    }

    /**
     * Both buttons must be given text here, because AlertDialog shows only buttons that have text.
     * onStart then swaps their click handling.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        alert.setTitle(TITLE);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, SELECT_PHOTO_TEXT, new SelectPhotoClickListener(this));
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, TAKE_PHOTO_TEXT, new TakePhotoClickListener(this));
        return alert;
    }

    /** Replaces the default click handling so the dialog stays open after a button press. */
    @Override
    public void onStart() {
        super.onStart();
        AlertDialog d = (AlertDialog) getDialog();
        // getButton returns the buttons only after the dialog has been shown, which is why this
        // runs after super.onStart.
        Button positiveButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setText(SELECT_PHOTO_TEXT);
        positiveButton.setOnClickListener(new SelectPhotoViewClickListener(this));
        Button neutralButton = d.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setText(TAKE_PHOTO_TEXT);
        neutralButton.setOnClickListener(new TakePhotoViewClickListener(this));
    }
}
