/*
 * Positive button of the review confirmation dialog. A tap passes the stored ApplyEvent to the
 * fragment's handleApply, which sends the pass or reject request for that record.
 */
package me.garsavio.doctorgroup.apply;

import android.content.DialogInterface;

class ConfirmApplyClickListener implements DialogInterface.OnClickListener {
    final GroupApplyListFragment fragment;
    final GroupApplyListFragment.ApplyEvent event;

    ConfirmApplyClickListener(GroupApplyListFragment frg, GroupApplyListFragment.ApplyEvent evt) {
        fragment = frg;
        event = evt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.handleApply(event);
    }
}
