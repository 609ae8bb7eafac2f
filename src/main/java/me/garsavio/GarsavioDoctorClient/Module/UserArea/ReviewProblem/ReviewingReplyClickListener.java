/*
 * Click handler that holds a ReviewingProblemFragment. On click it passes the fragment's activity
 * and ReviewRepliedProblemListActivity to NV.o and never reads the clicked view.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Opens the list of replies to my reviews.
 */
class ReviewingReplyClickListener implements View.OnClickListener {
    private final ReviewingProblemFragment mFragment;

    ReviewingReplyClickListener(ReviewingProblemFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NV.o(mFragment.getActivity(), ReviewRepliedProblemListActivity.class);
    }
}
