/*
 * Wires AddRegSettingActivity to its layout: it attaches click listeners to the time-setting row
 * and the price-unit label, binds four view fields, and restores mIsFromNavi from saved state.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegSettingActivity$$Processor<T extends AddRegSettingActivity> extends
        ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_add_reg_setting;
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // A null fallback means a missing view just gets no listener instead of failing.
        View timeSetView = getView(activity, R.id.add_reg_ll_time_set, null);
        if (timeSetView != null) {
            timeSetView.setOnClickListener(new TimeSetClickListener(this, activity));
        }
        View priceUnitView = getView(activity, R.id.add_reg_tv_price_unit, null);
        if (priceUnitView != null) {
            priceUnitView.setOnClickListener(new PriceUnitClickListener(this, activity));
        }
        activity.mPriceView = ((TextView) getView(activity, R.id.add_reg_et_price_list,
                activity.mPriceView));
        activity.mSwitchButton = ((ToggleButton) getView(activity, R.id.add_reg_tb_switch,
                activity.mSwitchButton));
        // The time-setting row is looked up twice, once for its click listener and once for the
        // mTimeSetLayout field.
        activity.mTimeSetLayout = ((LinearLayout) getView(activity, R.id.add_reg_ll_time_set,
                activity.mTimeSetLayout));
        activity.mTimeIsSetView = ((TextView) getView(activity, R.id.add_reg_tv_is_set,
                activity.mTimeIsSetView));
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle savedInstanceState) {
        // Only the saved-instance bundle is read here; when it is null, mIsFromNavi keeps its
        // current value.
        if (savedInstanceState != null) {
            activity.mIsFromNavi = savedInstanceState.getBoolean("ba", activity.mIsFromNavi);
        }
    }
}
