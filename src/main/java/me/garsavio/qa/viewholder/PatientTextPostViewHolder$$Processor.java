/*
 * Binds the patient text holder's annotated view fields. Each view is looked up under the id
 * string its @ViewBinding annotation names, with the field's current value passed as the third
 * argument, and the result is assigned back to the field.
 */
package me.garsavio.qa.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class PatientTextPostViewHolder$$Processor <T extends PatientTextPostViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        // voice_icon is the one id this holder binds beyond the patient image holder's list.
        t.mVoiceIcon = getView(sourceView, "voice_icon", t.mVoiceIcon);
        t.userLayout = getView(sourceView, "user_post_ll_user_module", t.userLayout);
        t.portraitView = getView(sourceView, "user_post_riv_portrait", t.portraitView);
        t.outpatientLabel = getView(sourceView, "user_post_tv_outpatient_label", t.outpatientLabel);
        t.mUserLocationView = getView(sourceView, "user_post_tv_location", t.mUserLocationView);
        t.mContentView = getView(sourceView, "content", t.mContentView);
        t.mTagView = getView(sourceView, "tag", t.mTagView);
        t.mBubbleView = getView(sourceView, "bubble", t.mBubbleView);
        t.mImageView = getView(sourceView, "cell_problem_iv_image", t.mImageView);
    }
}
