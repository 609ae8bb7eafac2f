/*
 * Returns the clinic filter label to its inactive look whenever the clinic popup closes, whether
 * or not a clinic was picked.
 */
package me.garsavio.doctorgroup;

import android.widget.PopupWindow;

class ClinicSelectDismissListener implements PopupWindow.OnDismissListener {

    final GroupSearchHeaderFragment fragment;

    ClinicSelectDismissListener(GroupSearchHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.changeSelectTextviewUI(fragment.mSelectTextView1, false);
    }
}
