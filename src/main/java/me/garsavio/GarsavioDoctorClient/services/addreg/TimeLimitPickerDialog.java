/*
 * Number picker opened by CheckBoxClickListener for one check box: onOk stores the chosen number
 * in the box's tag, and dismiss restores the box's look and rebuilds its checked state and label
 * from that tag.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.widget.DynamicNumberPickerDialog;

class TimeLimitPickerDialog extends DynamicNumberPickerDialog {
    final CheckBoxClickListener clickListener;

    TimeLimitPickerDialog(CheckBoxClickListener clickListener, Context context,
            boolean withUnlimited, String defaultNum, String defaultUnit, String number) {
        super(context, withUnlimited, defaultNum, defaultUnit, number);
        this.clickListener = clickListener;
    }

    @Override
    public void onOk(int num) {
        clickListener.checkBox.setTag(num);
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss call. A null tag counts as 0, so the box is checked and labelled
        // only for a positive limit. Example: tag 15 checks it with label 限约15人, while tag -1 or 0
        // unchecks it and clears the text.
        super.dismiss();
        clickListener.checkBox.setActivated(false);
        clickListener.checkBox.setTextColor(clickListener.activity.getResources()
                .getColor(R.color.blue_a1));
        Integer num = (Integer) clickListener.checkBox.getTag();
        if (null == num) {
            num = 0;
        }
        clickListener.checkBox.setChecked(num > 0);
        clickListener.checkBox.setText(num > 0 ? "限约" + num + "人" : "");
    }
}
