/*
 * Number picker for the birth height. On confirm it truncates the picked value to whole
 * centimetres, shows it with a "cm" suffix, and stores the same integer string in the activity's
 * mClickMap, keyed by the value view.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

class BirthHeightPickerDialog extends NumberPickerDialog {
    final EHRPregnancyDetailActivity activity;

    BirthHeightPickerDialog(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity, Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4) {
        super(paramContext, paramString1, paramString2, paramString3, paramString4);
        activity = paramEHRPregnancyDetailActivity;
    }

    public void onOk(String paramString) {
        // The picker returns text, which is parsed as a float and truncated toward zero: "49.8"
        // becomes 49, displays as "49cm" and is stored as "49". Non-numeric text throws
        // NumberFormatException.
        int height = Float.valueOf(paramString).intValue();
        activity.mBirth_height_layout_value.setText(String.format("%dcm", Integer.valueOf(height)));
        activity.mClickMap.put(activity.mBirth_height_layout_value, String.valueOf(height));
    }
}
