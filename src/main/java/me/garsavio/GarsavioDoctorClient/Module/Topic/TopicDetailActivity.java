/*
 * Hosts the topic detail screen inside the fragment wrapper. createFragment always builds
 * TopicDetailFragment whatever class is requested. onContentViewSet inflates the shared title bar
 * into the header, and onContinueCreate shows its center text with the topic detail title.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.FragmentWraperActivity30;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * [话题详情页]
 */
public class TopicDetailActivity extends FragmentWraperActivity30 {

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        return super.createFragment(TopicDetailFragment.class);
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
        // Found only because onContentViewSet has already attached the title bar to the header.
        TextView titleView = (TextView) findViewById(R.id.title_center_text);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.topic_detail_title);
    }
}
