package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class TopicEditClickListener implements View.OnClickListener {
    final TopicDetailFragment fragment;

    TopicEditClickListener(TopicDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // Passes the current topic under key "d1". The click is ignored until mTopicListResult
        // has been loaded.
        if (this.fragment.mTopicListResult == null) {
            return;
        }
        NV.or(this.fragment, 0, IssueTopicCreateActivity.class, "d1", this.fragment.mTopicListResult.mTopicDetail);
    }


}
