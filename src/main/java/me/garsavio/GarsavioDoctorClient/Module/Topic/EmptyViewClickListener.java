/*
 * Delegates a tap on the empty list to a fresh NewTopicClickListener built on the fragment's
 * current activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.view.View;

/**
 * The empty topic list invites to post the first topic.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final TopicListFragment mFragment;

    EmptyViewClickListener(TopicListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the tap is ignored.
        if (mFragment.getActivity() != null) {
            new NewTopicClickListener(mFragment.getActivity()).onClick(v);
        }
    }
}
