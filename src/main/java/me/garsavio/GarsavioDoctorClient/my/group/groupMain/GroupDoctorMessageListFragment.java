/*
 * Shows the doctor group's chat conversations as a single, unpaged list. The list is reloaded on
 * every resume through GroupConversationListOperation, which fills mMessageList, and tapping a row
 * opens the group chat for that conversation. mMessageList must be created in onCreate before any
 * load runs, because the operation writes into it.
 */
package me.garsavio.GarsavioDoctorClient.my.group.groupMain;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.home.homemsg.HomeMessage;
import me.garsavio.GarsavioDoctorClient.home.message.HomeMessageViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup.chat.GroupChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkOperation;

/**
 * 医生集团会话消息列表
 */
public class GroupDoctorMessageListFragment extends CYListFragment<Object> {

    ArrayList<HomeMessage> mMessageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMessageList =  new ArrayList<HomeMessage>();
        getAdapter().addViewHolder(HomeMessage.class, HomeMessageViewHolder.class);
        setAutoLoadingFlag(false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // The whole list comes back in one response and the start offset is ignored, so paging and
        // pull-to-refresh are turned off.
        this.getListView().setLoadMoreEnabled(false);
        this.getListView().setRefreshEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume brings the conversations up to date after returning from a
        // chat screen.
        this.onRefresh();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        return new GroupConversationListOperation(this, "/chat_group/chat/get_doctor_group_conversation/", null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Taps are skipped when nothing has loaded or the adapter returns null for the position;
        // conversationID is boxed to Integer for the ARG_ID extra.
        if(this.mMessageList != null && this.mMessageList.size() > 0 && parent.getAdapter().getItem(position) != null) {
            EventTracker.getInstance(getAppContext()).addEvent("医生集团聊天页-首页消息");
            HomeMessage message = (HomeMessage) parent.getAdapter().getItem(position);
            NV.o(this, GroupChatActivity.class, "ARG_ID", Integer.valueOf(message.conversationID), "group_id", message.groupId);
        }
    }
}
