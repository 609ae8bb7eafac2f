/*
 * One instance per custom tag: the tag is fixed at construction, so each delete button removes
 * only its own tag.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.view.View;

/**
 * A custom tag's delete button removes that tag.
 */
class TagDeleteListener implements View.OnClickListener {
    private final SubscribeProblemActivity mActivity;
    private final String mTag;

    TagDeleteListener(SubscribeProblemActivity activity, String tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        mActivity.removeTag(mTag);
    }
}
