/*
 * A number picker for height that shows the chosen value in centimetres and records it as an edit.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

class HeightPickerDialog extends NumberPickerDialog {
    final BasicInfoFragment fragment;

    HeightPickerDialog(BasicInfoFragment fragment, Context context,
            String title, String min, String max, String unit) {
        super(context, title, min, max, unit);
        this.fragment = fragment;
    }

    @Override
    public void onOk(String value) {
        // The parent's handling runs before the label and the pending edit are updated.
        super.onOk(value);

        // Parses the value as a float and truncates toward zero, so "172.9" becomes 172. A
        // non-numeric value throws NumberFormatException.
        int height = (int) Float.valueOf(value).floatValue();

        fragment.mBasicInfoViewHolder.heightTV.setText(height + "cm");
        fragment.basicInfoModifyItem.mHeight = height;
    }
}
