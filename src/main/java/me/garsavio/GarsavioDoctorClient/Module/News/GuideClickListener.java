/*
 * A tap hides the view that was tapped, which is the overlay this listener is set on.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.view.View;

/**
 * Hides the first-time guide overlay when tapped.
 */
class GuideClickListener implements View.OnClickListener {
    private final NewsDetailActivity mActivity;

    GuideClickListener(NewsDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is hidden, not a view looked up from the activity.
        v.setVisibility(View.GONE);
    }
}
