/*
 * Handles the answer to the delete-confirmation dialog for one group member: either way it closes
 * the dialog tagged dialog_for_make_sure, and on confirmation it stores the row position on the
 * fragment as an int and asks the fragment to delete that member by id.
 */
package me.garsavio.doctorgroup.member;

import android.content.DialogInterface;

import me.garsavio.doctorgroup2.GroupMember;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final GroupMemberListFragment fragment;
    final long position;
    final GroupMember member;

    DeleteConfirmListener(GroupMemberListFragment frag, long pos, GroupMember mb) {
        fragment = frag;
        position = pos;
        member = mb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 为确认删除按钮
        if (which == 0) {
            fragment.dismissDialog("dialog_for_make_sure");
            fragment.mDeletedMemberPosition = (int) position;
            fragment.deleteMember(member.mMemberId);

        } else {
            fragment.dismissDialog("dialog_for_make_sure");
        }
    }
}
