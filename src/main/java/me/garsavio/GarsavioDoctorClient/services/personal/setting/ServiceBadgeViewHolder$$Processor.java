/*
 * Fills the eight view fields of a badge view holder by looking each id up inside the given row
 * view. These are four section layouts (three RelativeLayouts and the price LinearLayout), three
 * badge images and the price text. The holder's setData and click wiring dereference these fields,
 * so this binding has to run on the row view before any data is bound.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ServiceBadgeViewHolder$$Processor<T extends ServiceBadgeViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T t, View view) {
		t.mSetTimeLayout = (RelativeLayout) getView(view, R.id.set_time_layout, t.mSetTimeLayout);
		t.mSetTimeBadge = (ImageView) getView(view, R.id.set_time_badge, t.mSetTimeBadge);
		t.mSetAddressLayout = (RelativeLayout) getView(view, R.id.set_address_layout, t.mSetAddressLayout);
		t.mSetAddressBadge = (ImageView) getView(view, R.id.set_address_badge, t.mSetAddressBadge);
		t.mSetReplyLayout = (RelativeLayout) getView(view, R.id.set_reply_layout, t.mSetReplyLayout);
		t.mSetReplyBadge = (ImageView) getView(view, R.id.set_reply_badge, t.mSetReplyBadge);
		t.mSetPriceLayout = (LinearLayout) getView(view, R.id.set_price_layout, t.mSetPriceLayout);
		t.mPriceContentTV = (TextView) getView(view, R.id.set_price_right_tv, t.mPriceContentTV);
	}
}
