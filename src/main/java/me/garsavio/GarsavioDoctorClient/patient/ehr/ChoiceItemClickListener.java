package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;
import android.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final EHRChoiceDialog dialog;

    ChoiceItemClickListener(EHRChoiceDialog paramEHRChoiceDialog) {
        dialog = paramEHRChoiceDialog;
    }

    /**
     * The position indexes mTexts and mValues in parallel, so both arrays must match the list's
     * order and length.
     */
    public void onItemClick(android.widget.AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        String str = dialog.mTexts[paramInt];
        int i = dialog.mValues[paramInt];
        dialog.mListener.onItemClick(str, i);
        dialog.dismiss();
    }
}
