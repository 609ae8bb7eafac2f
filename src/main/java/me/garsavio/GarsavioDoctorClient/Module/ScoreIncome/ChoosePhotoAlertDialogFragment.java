/*
 * Shows the photo-source chooser as a platform AlertDialog with a "select photo" positive button
 * and a "take photo" neutral button, and uses the base fragment's picking and result logic.
 * onCreateDialog gives both buttons listeners through setButton, and onStart then installs
 * separate click listeners directly on the shown buttons.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

public class ChoosePhotoAlertDialogFragment extends ChoosePhotoDialogFragment {
    public static ChoosePhotoAlertDialogFragment newInstance() {
        return new ChoosePhotoAlertDialogFragment();
    }

    /**
     * Title and buttons are set on the AlertDialog after create() rather than on the builder, and
     * the button texts are set here and again in onStart.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(getActivity());

        AlertDialog alert = adBuilder.create();
        
        alert.setTitle(TITLE);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, SELECT_PHOTO_TEXT, new SelectPhotoListener(this));
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, TAKE_PHOTO_TEXT, new TakePhotoListener(this));

        return alert;
    }

    public void onStart() {
        super.onStart();
        // Replace the default click handling so the dialog stays open after a button press
        AlertDialog d = (AlertDialog) getDialog();
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, which
        // DialogFragment does in super.onStart(), so this lookup must stay after that call.
        Button positiveButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setText(SELECT_PHOTO_TEXT);
        positiveButton.setOnClickListener(new SelectButtonClickListener(this));
        Button neutralButton = d.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setText(TAKE_PHOTO_TEXT);
        neutralButton.setOnClickListener(new TakeButtonClickListener(this));
    }
}
