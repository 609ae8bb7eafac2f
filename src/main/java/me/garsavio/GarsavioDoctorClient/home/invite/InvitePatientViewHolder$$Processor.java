/*
 * Binds the five views of InvitePatientViewHolder by looking up each field's resource id in the
 * row view. The ids match the ViewBinding annotations on the holder.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class InvitePatientViewHolder$$Processor<T extends InvitePatientViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T object, View view) {
        object.mPortraitView = (RoundedImageView) getView(view, R.id.recruit_patient_riv_portrait, object.mPortraitView);
        object.mNameView = (TextView) getView(view, R.id.recruit_patient_tv_name, object.mNameView);
        object.mTimeView = (TextView) getView(view, R.id.recruit_patient_tv_time, object.mTimeView);
        object.mStatusView = (TextView) getView(view, R.id.recruit_patient_tv_reward_status, object.mStatusView);
        object.mDividerView = getView(view, R.id.recruit_patient_v_divider, object.mDividerView);
    }
}
