/*
 * Binds PatientListViewHolder's eight widgets to views in a row's content view. bindViewsInternal
 * looks up each id in the row layout and assigns the result, cast to the field's type, to the
 * matching field; the GeneralProcessor base's getView also receives the field's current value.
 * setData in PatientListViewHolder uses these fields, so they must be bound before it runs.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class PatientListViewHolder$$Processor<T extends PatientListViewHolder> extends
		GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T viewHolderInstance, View contentView) {
		// Each cast must match the widget type the layout declares for that id, or a
		// ClassCastException is thrown; the portrait view must be a WebImageView.
		viewHolderInstance.mPortrait = (WebImageView) getView(contentView,
				R.id.patient_item_riv_portrait, viewHolderInstance.mPortrait);
		viewHolderInstance.mName = (TextView) getView(contentView,
				R.id.patient_item_tv_name, viewHolderInstance.mName);
		viewHolderInstance.mMsg = (TextView) getView(contentView,
				R.id.patient_item_tv_msg, viewHolderInstance.mMsg);
		viewHolderInstance.mTime = (TextView) getView(contentView,
				R.id.patient_item_tv_time, viewHolderInstance.mTime);
		viewHolderInstance.mUserIdentity = (TextView) getView(contentView,
				R.id.patient_item_tv_new_user_badge, viewHolderInstance.mUserIdentity);
		viewHolderInstance.mEhrCountTV = (TextView) getView(contentView,
				R.id.ehr_count_tv, viewHolderInstance.mEhrCountTV);
		viewHolderInstance.mNewBadge = (TextView) getView(contentView,
				R.id.patient_item_tv_new_badge, viewHolderInstance.mNewBadge);
		viewHolderInstance.mMsgBadge = (ImageView) getView(contentView,
				R.id.patient_item_iv_msg_badge, viewHolderInstance.mMsgBadge);
	}
}
