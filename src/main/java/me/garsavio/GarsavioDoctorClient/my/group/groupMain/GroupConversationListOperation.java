/*
 * Turns the server's conversation-list response, a JSON array, into HomeMessage objects stored
 * directly in the owning fragment's mMessageList, then returns that same list as the operation
 * result. The fragment and this request share the list, so each parse replaces what the fragment
 * holds.
 */
package me.garsavio.GarsavioDoctorClient.my.group.groupMain;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.GarsavioDoctorClient.home.homemsg.HomeMessage;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * 医生集团聊天List
 */
class GroupConversationListOperation extends ObjectRequest {

    final GroupDoctorMessageListFragment mFragment;

    GroupConversationListOperation(GroupDoctorMessageListFragment fragment, String url, Class c) {
        super(url, c);
        mFragment = fragment;
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {

        try {
            JSONArray msgList = NBSJSONArrayInstrumentation.init(response);
            // Clearing happens only after the array parses; if init throws, the previous messages
            // stay in the list and are returned unchanged.
            this.mFragment.mMessageList.clear();
            if (msgList != null){
                for (int i = 0, size = msgList.length(); i < size; ++i) {
                    HomeMessage msg = new HomeMessage();
                    msg = (HomeMessage) msg.fromJSONObject(msgList.optJSONObject(i));
                    this.mFragment.mMessageList.add(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new NetworkOperation.OperationResult(this.mFragment.mMessageList);
    }
}
