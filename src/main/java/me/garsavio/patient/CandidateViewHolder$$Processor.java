/*
 * Binds the four row views of a CandidateViewHolder by resource name, looked up within the given
 * row view rather than an activity.
 */
package me.garsavio.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class CandidateViewHolder$$Processor<T extends CandidateViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(final T t, View view) {
        // process ViewBinding
        // ========================================

        t.mAvatarView = (RoundedImageView) getView(view, "avatar_view", t.mAvatarView);
        t.mNickNameTV = (TextView) getView(view, "nick_name_tv", t.mNickNameTV);
        t.mRemarksTV = (TextView) getView(view, "remarks_tv", t.mRemarksTV);
        t.mProcessView = (ImageView) getView(view, "process_view", t.mProcessView);
    }
}
