/*
 * A dialog button handler that moves focus back to the fragment's input view, whichever button
 * index is passed.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.DialogInterface;

class InputFocusDialogListener implements DialogInterface.OnClickListener {
    final CommentInputBarFragment fragment;

    InputFocusDialogListener(final CommentInputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.mInputView.requestFocus();
    }
}
