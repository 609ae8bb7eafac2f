/*
 * Reads the poster's text and image views and picks one of three paths: a toast,
 * uploadWithoutImage, or beginUpload.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.text.TextUtils;
import android.view.View;

/**
 * "完成": empty text is refused; without a chosen image (the attach view shows none) the poster asks before posting the text
 * alone; otherwise the image is uploaded first and uploadCompleted posts both.
 */
class NextStepClickListener implements View.OnClickListener {
    private final TopicPosterActivity mActivity;

    NextStepClickListener(TopicPosterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so text of only spaces counts as empty.
        String text = mActivity.mTextContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            mActivity.showToast("请输入话题内容");
        } else if (mActivity.mImageAttach.getDrawable() == null) {
            mActivity.uploadWithoutImage(text);
        } else {
            mActivity.beginUpload();
        }
    }
}
