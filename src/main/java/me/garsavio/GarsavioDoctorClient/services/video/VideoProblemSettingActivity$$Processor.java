/*
 * Wires VideoProblemSettingActivity to its layout, its intent extra and its views. It reads the
 * navigation flag from the extras, names the settings layout, and stores four view fields plus two
 * click handlers. The handlers for the price view and the time row are attached here, while the
 * switch and save handlers are attached in the activity's onCreate.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoProblemSettingActivity$$Processor<T extends VideoProblemSettingActivity>
        extends ActivityProcessor<T> {

    @Override
    @SuppressWarnings("unchecked")
    protected void parseExtrasInternal(T targetObj, Bundle extras) {
        // The field's current value is the default, so a missing ba extra or a null bundle leaves
        // mIsFromNavi false.
        if (extras != null) {
            targetObj.mIsFromNavi = extras.getBoolean(
                        "ba", targetObj.mIsFromNavi);
        }
    }

    @Override
    protected int layoutResource(T targetObj, Context context) {
        return R.layout.activity_video_problem_setting;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindViewsInternal(final T targetObj) {
        {
            View view = getView(targetObj, R.id.hospital_tv_price_list, null);
            // A listener is attached only when the view is found; the same two views are also
            // stored in fields below.
            if (view != null) {
                view.setOnClickListener(new PriceListClickListener(this, targetObj));
            }
        }
        {
            View view = getView(targetObj, R.id.video_problem_ll_time_set, null);
            if (view != null) {
                view.setOnClickListener(new TimeSetClickListener(this, targetObj));
            }
        }
        // The stored price view and time row are what CheckedChangeListener, setViews and save
        // read and toggle.
        targetObj.mPriceView = (TextView) getView(targetObj, R.id.hospital_tv_price_list, targetObj.mPriceView);
        targetObj.mSwitchButton = (ToggleButton) getView(targetObj, R.id.hospital_tb_switch, targetObj.mSwitchButton);
        targetObj.mTimeSetLayout = (LinearLayout) getView(targetObj, R.id.video_problem_ll_time_set, targetObj.mTimeSetLayout);
        targetObj.mTimeIsSetView = (TextView) getView(targetObj, R.id.video_problem_tv_is_set, targetObj.mTimeIsSetView);
    }

}
