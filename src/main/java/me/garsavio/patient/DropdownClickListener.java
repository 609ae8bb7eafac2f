/*
 * Toggles the patient card's dropdown, anchored below the action bar's right text view, but only
 * once the patient has loaded; while mNormalPatient is still null it shows a network-error toast
 * instead.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DropdownClickListener implements View.OnClickListener {
    final NormalPatientCardActivity activity;
    DropdownClickListener(final NormalPatientCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.mNormalPatient == null) {
            activity.showToast(R.string.default_network_error);
            return;
        }
        if (activity.mDropdown.isShowing()) {
            activity.mDropdown.dismiss();
        } else {
            // Zero offsets place the popup directly under the anchor.
            activity.mDropdown.showAsDropDown(activity.mActionBarRightTV, 0, 0);
        }
    }
}
