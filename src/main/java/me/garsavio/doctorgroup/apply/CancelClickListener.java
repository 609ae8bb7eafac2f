/*
 * Negative button of the review confirmation dialog. A tap only dismisses the dialog and sends no
 * request.
 */
package me.garsavio.doctorgroup.apply;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final GroupApplyListFragment fragment;

    CancelClickListener(GroupApplyListFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
