/*
 * Binds each view field of ApplyDocListViewHolder by looking up its id name inside the given row
 * view, passing each field's current value to getView. It covers the portrait, name, clinic,
 * hospital, title, reason, status label and the agree and reject buttons.
 */
package me.garsavio.doctorgroup.apply;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class ApplyDocListViewHolder$$Processor <T extends ApplyDocListViewHolder> extends GeneralProcessor<T> {
	@Override 
    protected void bindViewsInternal(T host, View view) {
        host.mPortrait = (RoundedImageView) getView(view, "doc_item_riv_portrait", host.mPortrait);
        host.mDocName = (TextView) getView(view, "doc_item_tv_name", host.mDocName);
        host.mDocClinic = (TextView) getView(view, "doc_item_tv_clinic", host.mDocClinic);
        host.mHospital = (TextView) getView(view, "doc_item_tv_hospital", host.mHospital);
        host.mDocTitle = (TextView) getView(view, "doc_item_tv_title", host.mDocTitle);
        host.mReason = (TextView) getView(view, "doc_item_tv_reason", host.mReason);
        // The status label and the two buttons are the three views whose visibility setData
        // switches for each application status.
        host.mApplyStatus = (TextView) getView(view, "apply_tv_status", host.mApplyStatus);
        host.mAgreeApply = (TextView) getView(view, "agree_apply_tv", host.mAgreeApply);
        host.mRejectApply = (TextView) getView(view, "reject_apply_tv", host.mRejectApply);
    }
}
