/*
 * Shares a loaded topic from TopicDetailFragment. It builds the in-app topic address from the
 * server host and the topic id, and loads the share icon from resources. It then hands the title,
 * icon and address to ShareHelper, first through setQQZoneShareDetail and then through share.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.ShareHelper;

class TopicShareClickListener implements View.OnClickListener {
    final TopicDetailFragment fragment;

    TopicShareClickListener(TopicDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // Clicks do nothing until the topic result has loaded and carries its mTopicDetail.
        if (this.fragment.mTopicListResult != null && this.fragment.mTopicListResult.mTopicDetail != null)
        {
            // Example: topic id 42 gives the host followed by /inapp/topic_detail/42.
            String url = ServerConfig.getHost() + "/inapp/topic_detail/" + this.fragment.mTopicListResult.mTopicDetail.mID;
            String icon = this.fragment.getString(R.string.share_icon_url);
            TopicDetail topicDetail = this.fragment.mTopicListResult.mTopicDetail;
            ShareHelper shareHelper = new ShareHelper(this.fragment.getActivity());
            shareHelper.setQQZoneShareDetail(topicDetail.mTitle, url, icon);
            // The title is passed three times and the icon twice; the first and last arguments are
            // empty strings.
            shareHelper.share("", topicDetail.mTitle, icon, topicDetail.mTitle, topicDetail.mTitle, icon, url, "");
        }
    }
}
