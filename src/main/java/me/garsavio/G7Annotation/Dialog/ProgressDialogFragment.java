/*
 * Builds a ProgressDialog spinner that a touch outside does not dismiss, with the stored title as
 * its message. setTitle and setOnCancelListener return the fragment, so calls can be chained.
 * setTitle works at any time: before the dialog exists, onCreateDialog reads the field;
 * afterwards, the live dialog is updated.
 */
package me.garsavio.G7Annotation.Dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Indeterminate progress dialog showing the title as its message. The title and the cancel
 * listener are kept in the instance; a listener given here is told when the user cancels.
 */
public class ProgressDialogFragment extends DialogFragment {

    private String mTitle;
    private DialogInterface.OnCancelListener mOnCancelListener;

    public ProgressDialogFragment() {
    }

    public ProgressDialogFragment setTitle(String title) {
        mTitle = title;
        // getDialog is null until onCreateDialog has run, and instanceof is false for null, so
        // early calls only store the title.
        Dialog dialog = getDialog();
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(title);
        }
        return this;
    }

    public ProgressDialogFragment setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        if (mTitle != null) {
            dialog.setMessage(mTitle);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }
}
