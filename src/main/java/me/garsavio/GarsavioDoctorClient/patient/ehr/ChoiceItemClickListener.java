/*
 * Turns a row click in an EHRChoiceDialog into a choice callback. The row position indexes the
 * dialog's parallel mTexts and mValues arrays, and the pair goes to mListener before the dialog
 * closes.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final EHRChoiceDialog dialog;

    ChoiceItemClickListener(EHRChoiceDialog paramEHRChoiceDialog) {
        dialog = paramEHRChoiceDialog;
    }

    public void onItemClick(android.widget.AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The position must be valid in both arrays, or ArrayIndexOutOfBoundsException is thrown.
        String text = dialog.mTexts[paramInt];
        int value = dialog.mValues[paramInt];
        dialog.mListener.onItemClick(text, value);
        dialog.dismiss();
    }
}
