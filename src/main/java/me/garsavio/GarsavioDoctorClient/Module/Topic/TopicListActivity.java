/*
 * Hosts the topic list inside the fragment wrapper. createFragment always builds
 * TopicListFragment. onContentViewSet inflates the shared title bar, and onContinueCreate shows
 * the title. It also reveals the right-side area and button, which gets the new-topic label and a
 * NewTopicClickListener bound to this activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * [话题列表页]
 */
public class TopicListActivity extends FragmentWraperActivity30 {

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        return super.createFragment(TopicListFragment.class);
    }

    @Override
    protected void onContentViewSet() {
        super.onContentViewSet();
        // title
        getLayoutInflater().inflate(R.layout.view_title_bar,
            (ViewGroup) findViewById(R.id.fragment_wraper_linearlayout_header), true);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        TextView titleView = (TextView) findViewById(R.id.title_center_text);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.topic_list_title);

        // The container and its button are each made visible before the button gets its text and
        // listener.
        this.findViewById(R.id.title_right_layout).setVisibility(View.VISIBLE);
        Button btnNew = (Button) this.findViewById(R.id.title_right_btn);
        btnNew.setVisibility(View.VISIBLE);
        btnNew.setText(R.string.topic_list_new_topic);
        btnNew.setOnClickListener(new NewTopicClickListener(this));
    }
}
