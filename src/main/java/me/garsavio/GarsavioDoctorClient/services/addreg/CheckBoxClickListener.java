/*
 * Per-check-box click handler that highlights the tapped box and opens a TimeLimitPickerDialog
 * seeded with the box's current limit. The dialog then writes the chosen number into the tag and
 * restores the box's look when dismissed.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.widget.DynamicNumberPickerDialog;

class CheckBoxClickListener implements View.OnClickListener {
    final AddRegTimeSettingActivity activity;
    final CheckBox checkBox;

    CheckBoxClickListener(AddRegTimeSettingActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        checkBox.setActivated(true);
        checkBox.setTextColor(0xffffffff);
        // Starts at -1 so a failed cast leaves a negative value; a null or negative tag seeds the
        // picker with "0". Example: tag 12 gives "12", tag -1 gives "0".
        Integer num = -1;
        try {
            num = (Integer) checkBox.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String numStr = num != null && num >= 0 ? num.toString() : "0";
        DynamicNumberPickerDialog numberPickerDialog = new TimeLimitPickerDialog(this, v.getContext(),
                true, "50", "00", numStr);
        numberPickerDialog.setGravity(Gravity.BOTTOM);
        numberPickerDialog.show();
    }
}
