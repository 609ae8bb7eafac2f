/*
 * When AppointActivity's clinic popup closes, this restores the downward black arrow on
 * mClinicListView.
 */
package me.garsavio.patient;

import android.widget.PopupWindow;

class ClinicPopupDismissListener implements PopupWindow.OnDismissListener {

    final AppointActivity activity;

    ClinicPopupDismissListener(AppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Arguments are left, top, right, bottom; the zeros clear those sides, so only the right
        // side shows the arrow.
        this.activity.mClinicListView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_arrow_down, 0);
    }
}
