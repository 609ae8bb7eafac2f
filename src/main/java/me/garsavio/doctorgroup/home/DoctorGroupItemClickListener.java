/*
 * Opens a page for a tapped doctor group row. The item at the tapped position picks the target:
 * the group chat action with conversation and group ids, or GroupDetailActivity with the group id.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.group.DoctorGroupHome.GroupItem;
import me.garsavio.doctorgroup.GroupDetailActivity;
import me.garsavio.support.base.EventTracker;

class DoctorGroupItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorGroupListFragment fragment;

    DoctorGroupItemClickListener(DoctorGroupListFragment doctorGroupListFragment) {
        this.fragment = doctorGroupListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GroupItem groupItem = (GroupItem) adapterView.getItemAtPosition(position);
        // Positions with no item behind them do nothing.
        if (groupItem != null) {
            // joined groups open the group chat, others open the group detail
            if ("pass".equalsIgnoreCase(groupItem.mApplyStatus)) {
                // The tracking event is recorded only on the chat path, before navigation.
                EventTracker.getInstance(this.fragment.getActivity()).addEvent("医生集团聊天页-我参加的集团");
                NV.o(this.fragment.getActivity(), "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_CHAT", "ARG_ID", Integer.valueOf(groupItem.mConversationID), "group_id", Integer.valueOf(groupItem.mId));
                // Returning here stops the chat path from also opening the detail page.
                return;
            }
            NV.o(this.fragment.getActivity(), GroupDetailActivity.class, "ARG_ID", Integer.valueOf(groupItem.mId));
        }
    }
}
