/*
 * Toggles the member list between normal and edit mode when the action bar's right text is
 * clicked, flipping the fragment's isOnEdit flag and swapping the label between the edit and
 * finish strings.
 */
package me.garsavio.doctorgroup.member;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.doctorgroup.R;

class EditToggleListener implements View.OnClickListener {
    final GroupMemberListActivity activity;

    EditToggleListener(GroupMemberListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);;
        if (activity.mContentFragment.isOnEdit) {
            activity.mContentFragment.isOnEdit = false;
            activity.mActionBar.getRightText().setText(activity.getString(R.string.group_member_edit));

        } else {
            activity.mContentFragment.isOnEdit = true;
            activity.mActionBar.getRightText().setText(activity.getString(R.string.group_member_edit_finish));
        }
        // The flag is flipped first, so setEditStatus and the rebinding of every row both see the
        // new mode.
        activity.mContentFragment.setEditStatus();
        activity.mContentFragment.getAdapter().notifyDataSetChanged();
    }
}
