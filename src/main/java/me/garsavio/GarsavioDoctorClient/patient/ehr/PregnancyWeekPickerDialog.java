/*
 * Number picker on the pregnancy detail screen. It truncates the picked value to an int, shows it
 * on the bound TextView inside a fixed prefix and suffix, and stores the bare integer string in
 * mClickMap for that view.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

class PregnancyWeekPickerDialog extends NumberPickerDialog {
    final EHRPregnancyDetailActivity activity;
    final TextView textView;

    PregnancyWeekPickerDialog(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity, Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, TextView paramTextView) {
        super(paramContext, paramString1, paramString2, paramString3, paramString4);
        activity = paramEHRPregnancyDetailActivity;
        textView = paramTextView;
    }

    public void onOk(String paramString) {
        // For example, "3.9" becomes 3, shows as "第3个月", and mClickMap gets "3". The stored value
        // never includes the prefix or suffix.
        int months = Float.valueOf(paramString).intValue();
        textView.setText(String.format("第%d个月", Integer.valueOf(months)));
        activity.mClickMap.put(textView, String.valueOf(months));
    }
}
