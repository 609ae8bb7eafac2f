package me.garsavio.GarsavioDoctorClient.home.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

/**
 * 已读消息
 */
public class HomeNewMessageListReadFragment extends CYListFragment<MessageItem> {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(HomeNewMessageViewHolder.class);
        getActivity().setTitle(R.string.personal_message);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        getStatusManager().setEmptyMsg(getString(R.string.no_read_message));
        getStatusManager().setEmptyImage(R.drawable.message_no_read_icon);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int startNum) {
        String url = String.format(Locale.US, "/api/clinic/msg_list_with_ad/" + "?read=1&start_num=%d&count=%d", startNum, getPageCount());
        return new JsonArrayRequest(url, MessageItem.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageItem messageDetail = (MessageItem) parent.getItemAtPosition(position);
        String detailUrl = "/api/clinic/msg_detail/" + messageDetail.id + "/";

        if (MessageItem.TYPE_MULTI_MEDIA.equals(messageDetail.msgType)){ // 图片/视频 消息
            NV.o(this, CommonWebViewActivity40.class,
                    "c3", messageDetail.title,
                    "url", detailUrl);
        } else {
            // 文本消息
            NV.o(this, GarsavioWapActivity.class,
                    "c3", messageDetail.title,
                    "c2", detailUrl,
                    "b1", 1,
                    "text", messageDetail.msgType,
                    "b2", messageDetail.problemId,
                    "ARG_ID", messageDetail.otherId);
        }
    }
}
