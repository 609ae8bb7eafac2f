/*
 * A ChoosePhotoDialogFragment that shows its two options as list items, camera at position 0 and
 * gallery at position 1. It routes list taps itself, so the fragment survives until the photo
 * result reaches the base class.
 */
package me.garsavio.support.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Offers 拍照 / 从相册选择 as a list (ChooseImageClickListener); the photo then goes the way of
 * ChoosePhotoDialogFragment.
 */
public class ChooseImageDialog extends ChoosePhotoDialogFragment implements AdapterView.OnItemClickListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(TITLE)
                .setItems(new String[]{TAKE_PHOTO_TEXT, "从相册选择"}, new ChooseImageClickListener(this)).create();
    }

    /**
     * A list item would close the dialog, and this fragment with it, before the camera or gallery
     * answers; the click goes to the listener here instead (the fragment closes when the photo comes).
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the tap to a new ChooseImageClickListener with the dialog and position, just as
        // setItems would, so both paths share one handler.
        new ChooseImageClickListener(this).onClick(getDialog(), position);
    }

    /**
     * Starts the base class's gallery pick; the answer comes back through
     * ChoosePhotoDialogFragment.onActivityResult.
     */
    void selectFromGallery() {
        selectPhoto();
    }
}
