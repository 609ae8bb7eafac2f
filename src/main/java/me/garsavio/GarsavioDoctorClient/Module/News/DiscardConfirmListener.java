/*
 * The discard button of the leave dialog finishes the comment screen, and the typed text is not
 * sent.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.DialogInterface;

/**
 * Leaves the comment screen without sending the typed text.
 */
class DiscardConfirmListener implements DialogInterface.OnClickListener {
    private final UserNewsCommentActivity mActivity;

    DiscardConfirmListener(UserNewsCommentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
