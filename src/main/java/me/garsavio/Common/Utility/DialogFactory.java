/*
 * Builds progress dialogs for the old screens without showing them; the caller shows and dismisses
 * the dialog it gets back.
 */
package me.garsavio.Common.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialogs of the old screens.
 */
public class DialogFactory {

    /**
     * An indeterminate progress dialog with the message; cancelable only when a cancel listener is
     * given.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg,
            DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(msg);
        // With a null listener the back key cannot cancel it, so the caller must dismiss it.
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
