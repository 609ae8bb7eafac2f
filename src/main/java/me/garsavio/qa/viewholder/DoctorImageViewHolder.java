/*
 * Shows a PostedAudioMessage as an image cell. The bubble and content text are hidden, and the
 * WebImageView shows either a remote image loaded by URL or a local thumbnail. Non-empty message
 * content becomes a caption in the tag view. Taps on the image go to a DoctorImageClickListener. A
 * postStatus of 0 brings up the retry image with a DoctorImageForwardListener.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.PostedAudioMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.widget.image.WebImageView;

/**
 * Manages item in problem detail
 */
public class DoctorImageViewHolder extends ParamViewHolder<PostedAudioMessage> {

    public static class Param {

        public EventBus2 eventBus;

        public Param(EventBus2 eventBus) {
            this.eventBus = eventBus;
        }
    }

    @ViewBinding(idStr = "voice_icon") View mVoiceIcon;
    @ViewBinding(idStr = "cell_problem_item_iv_retry") ImageView mRetryView;
    @ViewBinding(idStr = "content") TextView mContentView;
    @ViewBinding(idStr = "tag") TextView mTagView;

    @ViewBinding(idStr = "bubble") LinearLayout mBubbleView;
    @ViewBinding(idStr = "cell_problem_iv_image") WebImageView mImageView;

    Param param;

    @Override
    public void initParam(Object param) {
        // Throws ClassCastException unless given a DoctorImageViewHolder.Param.
        this.param = (Param) param;
    }

    @Override
    public int getViewLayout(PostedAudioMessage data) {
        return R.layout.cell_problem_detail_doc_post;
    }

    @Override
    protected void setData(Context context, PostedAudioMessage data) {
        mImageView.setVisibility(View.VISIBLE);
        mBubbleView.setVisibility(View.GONE);
        // A remote medium is loaded through the URL that ServerConfig builds from the media URI,
        // with chat_image_default set first as the default resource. A local one is turned into a
        // bitmap right away by ImageUtils.getThumb, called with 100 and 65.
        if (data.isMediaRemote()) {
            mImageView.setDefaultResourceId(R.drawable.chat_image_default);
            mImageView.setImageURL(ServerConfig.getMediaImageUrl(data.getMediaURI()), context);
        } else {
            mImageView.setImageBitmap(ImageUtils.getThumb(data.getMediaURI(), 100, 65));
        }
        mContentView.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the tag
        // view.
        if (!TextUtils.isEmpty(data.getContent())) {
            mTagView.setVisibility(View.VISIBLE);
            mTagView.setText(data.getContent());
        } else {
            mTagView.setVisibility(View.GONE);
        }

        mImageView.setOnClickListener(new DoctorImageClickListener(this, data));

        // Any postStatus other than 0 leaves the retry image INVISIBLE, so it still takes up its
        // space in the row.
        if (data.postStatus == 0) {
            mRetryView.setVisibility(View.VISIBLE);
            mRetryView.setOnClickListener(new DoctorImageForwardListener(this, data));
        } else {
            mRetryView.setVisibility(View.INVISIBLE);
        }
    }
}
