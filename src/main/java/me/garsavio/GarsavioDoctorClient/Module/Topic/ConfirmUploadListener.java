/*
 * Holds the topic text taken before the dialog and, on a press, calls uploadWithImage with that
 * text and a null image.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.content.DialogInterface;

/**
 * Confirms posting the topic without an image: the text is posted alone.
 */
class ConfirmUploadListener implements DialogInterface.OnClickListener {
    private final TopicPosterActivity mActivity;
    private final String mText;

    ConfirmUploadListener(TopicPosterActivity activity, String text) {
        mActivity = activity;
        mText = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so only the confirming button should carry this listener.
        mActivity.uploadWithImage(mText, null);
    }
}
