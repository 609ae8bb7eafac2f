/*
 * A number picker for weight that shows the chosen value in kilograms and records it as an edit.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

class WeightPickerDialog extends NumberPickerDialog {
    final BasicInfoFragment fragment;

    WeightPickerDialog(BasicInfoFragment fragment, Context context,
            String title, String min, String max, String unit) {
        super(context, title, min, max, unit);
        this.fragment = fragment;
    }

    @Override
    public void onOk(String value) {
        // Truncates toward zero, so "65.8" becomes 65. A value that is not a number throws
        // NumberFormatException before anything is changed.
        int weight = (int) Float.valueOf(value).floatValue();

        fragment.mBasicInfoViewHolder.weightTV.setText(weight + "kg");
        fragment.basicInfoModifyItem.mWeight = weight;
    }
}
