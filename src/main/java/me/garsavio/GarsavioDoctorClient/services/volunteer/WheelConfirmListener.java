/*
 * Confirm button of the wheel picker: shows the chosen label in the target text view, stores the
 * count, then closes the dialog.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.widget.wheel.WheelView;

class WheelConfirmListener implements View.OnClickListener {
    final PersonalVolunteerSettingActivity activity;
    final String[] countValues;
    final TextView countView;
    final Dialog dialog;
    final WheelView wheelView;

    WheelConfirmListener(PersonalVolunteerSettingActivity activity, TextView textView, String[] strArr, WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.countView = textView;
        this.countValues = strArr;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.countView.setText(this.countValues[this.wheelView.getCurrentItem()]);
        // The count is the wheel's zero-based index plus one, not a parse of the label: index 0
        // stores "1", so the label at index i is expected to mean i + 1.
        this.activity.count = String.valueOf(this.wheelView.getCurrentItem() + 1);
        this.dialog.dismiss();
    }
}
