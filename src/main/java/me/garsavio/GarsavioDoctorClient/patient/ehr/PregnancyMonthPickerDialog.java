/*
 * Number picker for a month count on the pregnancy detail screen. On confirm it truncates the
 * picked value to an int, shows it with a month suffix on the bound TextView, and stores the bare
 * integer string in mClickMap for that view.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

class PregnancyMonthPickerDialog extends NumberPickerDialog {
    final EHRPregnancyDetailActivity activity;
    final TextView textView;

    PregnancyMonthPickerDialog(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity, Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, TextView paramTextView) {
        super(paramContext, paramString1, paramString2, paramString3, paramString4);
        activity = paramEHRPregnancyDetailActivity;
        textView = paramTextView;
    }

    public void onOk(String paramString) {
        // For example, "6.0" becomes 6, shows as "6个月" and is stored as "6". Non-numeric text
        // throws NumberFormatException.
        int months = Float.valueOf(paramString).intValue();
        textView.setText(String.format("%d个月", Integer.valueOf(months)));
        activity.mClickMap.put(textView, String.valueOf(months));
    }
}
