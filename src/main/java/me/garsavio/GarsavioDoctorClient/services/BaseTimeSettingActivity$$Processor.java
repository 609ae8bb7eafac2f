/*
 * Supplies the view binding and layout for the weekly time-setting screen: it fills the activity's
 * weekday radio group field from the layout and returns the same layout id that the activity's
 * ContentView annotation names.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.content.Context;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class BaseTimeSettingActivity$$Processor<T extends BaseTimeSettingActivity> extends ActivityProcessor<T>
{
    @Override
    protected void bindViewsInternal(T t) {
        t.mDaysRadioGroup = (RadioGroup)this.getView(t, R.id.phone_time_radiogroup_days, t.mDaysRadioGroup);
    }

    protected int layoutResource(T t, Context context) {
        return R.layout.activity_base_time_setting;
    }
}
