/*
 * Binds the five views of one hospital list row into the HospitalItemHolder fields. Each lookup
 * uses the same id as that field's @ViewBinding annotation and passes the field's current value as
 * the third argument.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HospitalItemHolder$$Processor<T extends HospitalItemHolder> extends GeneralProcessor<T> {
  protected void bindViewsInternal(T target, View source) {
    // The time view takes the status_up id and the status view takes the status_down id, matching
    // the holder's annotations.
    target.mNameView = (TextView) getView(source, R.id.hospital_item_tv_name, target.mNameView);
    target.mTimeView = (TextView) getView(source, R.id.hospital_item_tv_status_up, target.mTimeView);
    target.mContentView = (TextView) getView(source, R.id.hospital_item_tv_content, target.mContentView);
    target.mStatusView = (TextView) getView(source, R.id.hospital_item_tv_status_down, target.mStatusView);
    target.mRootLayout = (LinearLayout) getView(source, R.id.hospital_item_ll_root, target.mRootLayout);
  }
}
