/*
 * Fills the seven view fields of a service row holder by looking each id up inside the given row
 * view. These are the title, the open toggle, the maximum-count layout and its right-hand text,
 * the two introduction texts and the service code text. setData and submit dereference these
 * fields, so this binding has to run first.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ServiceListViewHolder$$Processor<T extends ServiceListViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T t, View view) {
		t.mServiceTitleTV = (TextView) getView(view, R.id.service_title_tv, t.mServiceTitleTV);
		t.mToggleButton = (ToggleButton) getView(view, R.id.open_service_tb_switch, t.mToggleButton);
		t.mSetMaxServiceCntLayout = (LinearLayout) getView(view, R.id.set_max_service_cnt_layout, t.mSetMaxServiceCntLayout);
		t.mSetMaxServiceCntRightTV = (TextView) getView(view, R.id.set_max_service_cnt_right_tv, t.mSetMaxServiceCntRightTV);
		t.mSelfIntroTV = (TextView) getView(view, R.id.self_intro_tv, t.mSelfIntroTV);
		t.mServiceIntroTV = (TextView) getView(view, R.id.service_intro_tv, t.mServiceIntroTV);
		t.mServiceCodeRightTV = (TextView) getView(view, R.id.service_code_right_tv, t.mServiceCodeRightTV);
	}
}
