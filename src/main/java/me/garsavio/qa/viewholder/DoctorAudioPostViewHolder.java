/*
 * Shows a PostedAttachmentMessage as a bubble with a voice icon, the message content and a tag, in
 * the cell_problem_detail_doc_post layout. initParam stores the Param given to the holder. setData
 * fills the views and attaches a DoctorAudioClickListener to the bubble. When the message's
 * postStatus is 0, it also shows the retry image wired to a DoctorAudioForwardListener.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.chat.message.PostedAttachmentMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.widget.image.WebImageView;

/**
 * Manages item in problem detail
 */
public class DoctorAudioPostViewHolder extends ParamViewHolder<PostedAttachmentMessage> {

    /**
     * Holder settings passed in through initParam, holding the event bus given at construction.
     */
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
        // The cast throws ClassCastException if anything other than a
        // DoctorAudioPostViewHolder.Param is passed.
        this.param = (Param) param;
    }

    @Override
    public int getViewLayout(PostedAttachmentMessage data) {
        return R.layout.cell_problem_detail_doc_post;
    }

    @Override
    protected void setData(Context context, PostedAttachmentMessage data) {
        mImageView.setVisibility(View.GONE);

        mBubbleView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.VISIBLE);
        mVoiceIcon.setVisibility(View.VISIBLE);
        mTagView.setVisibility(View.VISIBLE);

        mContentView.setText(data.getContent());
        // A user type of exactly 49 picks the audio_post tag string; any other value picks
        // audio_post_doctor.
        if (data.getUserType() == 49) {
            mTagView.setText(R.string.audio_post);
        } else {
            mTagView.setText(R.string.audio_post_doctor);
        }

        mBubbleView.setOnClickListener(new DoctorAudioClickListener(this, data));
        // A postStatus of 0 shows and wires the retry image. Any other value makes it INVISIBLE,
        // which unlike GONE keeps its space in the layout.
        if (data.postStatus == 0) {
            mRetryView.setVisibility(View.VISIBLE);
            mRetryView.setOnClickListener(new DoctorAudioForwardListener(this, data));
        } else {
            mRetryView.setVisibility(View.INVISIBLE);
        }
    }
}
