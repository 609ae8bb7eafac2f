/*
 * Receives the choice made in an EHRChoiceDialog. It writes the chosen text onto the bound
 * TextView and into the activity's mClickMap under that same view.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.widget.TextView;

class ChoiceDialogItemListener implements EHRChoiceDialog.OnChoiceListener {
    final EHRPregnancyDetailActivity activity;
    final TextView textView;

    ChoiceDialogItemListener(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity, TextView paramTextView) {
        activity = paramEHRPregnancyDetailActivity;
        textView = paramTextView;
    }

    public void onItemClick(String paramString, int paramInt) {
        textView.setText(paramString);
        // Only the text is kept here; the int value passed with the choice is not used.
        activity.mClickMap.put(textView, paramString);
    }
}
