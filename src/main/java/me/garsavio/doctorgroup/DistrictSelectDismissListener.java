/*
 * Returns the district filter label to its inactive look whenever the district popup closes,
 * whether or not a district was picked.
 */
package me.garsavio.doctorgroup;

import android.widget.PopupWindow;

class DistrictSelectDismissListener implements PopupWindow.OnDismissListener {

    final GroupSearchHeaderFragment fragment;

    DistrictSelectDismissListener(GroupSearchHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.changeSelectTextviewUI(fragment.mSelectTextView2, false);
    }
}
