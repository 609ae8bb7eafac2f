/*
 * Shows a ReceivedAttachmentMessage as a voice-style bubble in view_problem_detail_user_post,
 * optionally preceded by a user module built from the Problem held in the Param. initParam must
 * run first, since setData reads param without a check. The Param flag decides whether the
 * portrait, outpatient label and location appear. Taps on the bubble go to a
 * PatientAudioPostItemListener, and taps on the user module go to a PatientAudioPostEventListener.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.foundation.event.EventBus2;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.Problem;
import me.garsavio.chat.message.ReceivedAttachmentMessage;
import me.garsavio.qa.R;
import me.garsavio.support.base.ParamViewHolder;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;

/**
 * Manages item in problem detail
 */
public class PatientAudioPostViewHolder extends ParamViewHolder<ReceivedAttachmentMessage> {

    /**
     * Holder settings passed in through initParam: whether to show the user module, the event bus,
     * and the Problem that the user details come from.
     */
    public static class Param {

        public boolean isShowUserPortrait;
        public EventBus2 eventBus;
        /**
         * Package-private, so only code in this package can read it. setData renders nothing when
         * it is null.
         */
        Problem problemDetail;

        public Param(boolean isShowUserPortrait, EventBus2 eventBus, Problem problemDetail) {

            this.isShowUserPortrait = isShowUserPortrait;
            this.eventBus = eventBus;
            this.problemDetail = problemDetail;
        }
    }

    @ViewBinding(idStr = "voice_icon") View mVoiceIcon;
    @ViewBinding(idStr = "content") TextView mContentView;
    @ViewBinding(idStr = "tag") TextView mTagView;

    @ViewBinding(idStr = "bubble") LinearLayout mBubbleView;
    @ViewBinding(idStr = "cell_problem_iv_image") WebImageView mImageView;

    // user info
    @ViewBinding(idStr = "user_post_ll_user_module") LinearLayout userLayout;
    @ViewBinding(idStr = "user_post_riv_portrait") RoundedImageView portraitView;
    @ViewBinding(idStr = "user_post_tv_outpatient_label") TextView outpatientLabel;
    @ViewBinding(idStr = "user_post_tv_location") TextView mUserLocationView;

    Param param;

    @Override
    public void initParam(Object param) {
        // Throws ClassCastException unless given a PatientAudioPostViewHolder.Param.
        this.param = (Param) param;
    }

    @Override
    public int getViewLayout(ReceivedAttachmentMessage data) {
        return R.layout.view_problem_detail_user_post;
    }

    @Override
    protected void setData(Context context, ReceivedAttachmentMessage data) {
        Problem problemDetail = param.problemDetail;

        // With no Problem, setData returns before touching any view, so the content, tag and
        // listeners are not set for this message.
        if (problemDetail == null) {
            return;
        }

        if (param.isShowUserPortrait) {
            userLayout.setVisibility(View.VISIBLE);
            userLayout.setOnClickListener(new PatientAudioPostEventListener(this));
            portraitView.setVisibility(View.VISIBLE);
            // The default resource is set before any URL, so the avatar has a fallback when
            // userPortrait is empty or null.
            portraitView.setDefaultResourceId(R.drawable.default_patient_avatar);
            if (!TextUtils.isEmpty(problemDetail.userPortrait)) {
                portraitView.setImageURL(problemDetail.userPortrait, context);
            }
            if (problemDetail.isOutpatient) {
                outpatientLabel.setVisibility(View.VISIBLE);
            } else {
                outpatientLabel.setVisibility(View.GONE);
            }

            // User Location
            if (problemDetail != null) {
                // The location shows only when mIsMine is true. The city is used if it is
                // non-empty and under 5 characters; otherwise the province is tried under the same
                // test. For example, a 4-character city is shown, and a 6-character city with a
                // 3-character province shows the province. If both are empty or 5 or more
                // characters long, the view is hidden.
                if (!problemDetail.mIsMine) {
                    mUserLocationView.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(problemDetail.mCity) && problemDetail.mCity.length() < 5) {
                    mUserLocationView.setVisibility(View.VISIBLE);
                    mUserLocationView.setText(problemDetail.mCity);
                } else if (!TextUtils.isEmpty(problemDetail.mProvince) && problemDetail.mProvince.length() < 5) {
                    mUserLocationView.setVisibility(View.VISIBLE);
                    mUserLocationView.setText(problemDetail.mProvince);
                } else {
                    mUserLocationView.setVisibility(View.GONE);
                }
            }
        } else {
            userLayout.setVisibility(View.GONE);
        }

        // These visibilities are set on each bind, so the bubble's layout does not depend on its
        // earlier state.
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

        mBubbleView.setOnClickListener(new PatientAudioPostItemListener(this, data));
    }
}
