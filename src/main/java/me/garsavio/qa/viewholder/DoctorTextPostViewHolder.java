/*
 * Shows a PostedTextMessage as a text bubble in the cell_problem_detail_doc_post layout, with the
 * image, tag and voice icon hidden. WebLinkUtils puts the content into the text view together with
 * a DoctorTextLinkListener, and long presses go to a DoctorTextLongClickListener. initParam stores
 * the Param, and a postStatus of 0 shows the retry image wired to a DoctorTextPostClickListener.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.utils.WebLinkUtils;
import me.garsavio.support.widget.image.WebImageView;

/**
 * Manages item in problem detail
 */
public class DoctorTextPostViewHolder extends ParamViewHolder<PostedTextMessage> {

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
        // Throws ClassCastException unless given a DoctorTextPostViewHolder.Param.
        this.param = (Param) param;
    }

    @Override
    public int getViewLayout(PostedTextMessage data) {
        return R.layout.cell_problem_detail_doc_post;
    }

    @Override
    protected void setData(Context context, PostedTextMessage data) {
        mImageView.setVisibility(View.GONE);

        mBubbleView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.VISIBLE);
        mTagView.setVisibility(View.GONE);
        mVoiceIcon.setVisibility(View.GONE);
        // The content is handed to WebLinkUtils along with the view and a link listener, rather
        // than set on the view directly.
        WebLinkUtils.setWebLink(mContentView, data.getContent(), new DoctorTextLinkListener(this));
        mContentView.setOnLongClickListener(new DoctorTextLongClickListener(this, data));

        // When postStatus is not 0, the retry image is made INVISIBLE, so it keeps its space but
        // cannot be seen.
        if (data.postStatus == 0) {
            mRetryView.setVisibility(View.VISIBLE);
            mRetryView.setOnClickListener(new DoctorTextPostClickListener(this, data));
        } else {
            mRetryView.setVisibility(View.INVISIBLE);
        }
    }
}
