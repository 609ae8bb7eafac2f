/*
 * Number picker for the birth weight. On confirm it shows the value with one decimal and a "kg"
 * suffix, while mClickMap keeps the picker's raw string under the weight view.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

class BirthWeightPickerDialog extends NumberPickerDialog {
    final EHRPregnancyDetailActivity activity;

    BirthWeightPickerDialog(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity, Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4) {
        super(paramContext, paramString1, paramString2, paramString3, paramString4);
        activity = paramEHRPregnancyDetailActivity;
    }

    public void onOk(String paramString) {
        float weight = Float.valueOf(paramString).floatValue();
        // The shown text and the stored value can differ: "3.26" displays as "3.3kg" but "3.26"
        // goes into mClickMap. Non-numeric text throws NumberFormatException before either is
        // written.
        activity.mBirth_weight_layout_value.setText(String.format("%.1fkg", Float.valueOf(weight)));
        activity.mClickMap.put(activity.mBirth_weight_layout_value, paramString);
    }
}
