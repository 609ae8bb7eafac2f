/*
 * Handles the comment button on two screens, which one constructor each selects. Exactly one of
 * the two activity fields is non-null, and onClick branches on which.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.IntentConstants;

/**
 * On a news page: write a comment on it (the page reloads on return). On the news list: open
 * the user's news comments.
 */
class CommentClickListener implements View.OnClickListener {
    private final NewsDetailActivity mDetail;
    private final DoctorNewsActivity mList;

    CommentClickListener(NewsDetailActivity activity) {
        mDetail = activity;
        mList = null;
    }

    CommentClickListener(DoctorNewsActivity activity) {
        mDetail = null;
        mList = activity;
    }

    @Override
    public void onClick(View v) {
        // mDetail is set only by the news page constructor, so a null value means the listener
        // came from the list screen.
        if (mDetail != null) {
            // The news id goes under "b0", together with the comment request code.
            NV.or(mDetail, IntentConstants.ACTIVITY_REQUEST_COMMENT, UserNewsCommentActivity.class, "b0", mDetail.mNewsId);
        } else {
            NV.o(mList, UserNewsActivity.class);
        }
    }
}
