/*
 * Binds the four TextViews of an InviteDoctorViewHolder by looking up each id inside the row's
 * container view. Each getView call also receives the field's current value, and its result
 * replaces the field.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class InviteDoctorViewHolder$$Processor<T extends InviteDoctorViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View container) {

        t.mNameView = (TextView) getView(container, R.id.invite_detail_tv_name, t.mNameView);
        t.mStatusView = (TextView) getView(container, R.id.invite_detail_tv_status, t.mStatusView);
        t.mPrizeView = (TextView) getView(container, R.id.invite_detail_tv_prize, t.mPrizeView);
        t.mPayStatusView = (TextView) getView(container, R.id.invite_detail_tv_pay_status, t.mPayStatusView);
    }
}
