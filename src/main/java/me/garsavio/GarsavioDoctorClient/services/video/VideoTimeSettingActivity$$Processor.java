/*
 * Gives VideoTimeSettingActivity the shared base time-setting layout; layoutResource is the only
 * method it overrides.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoTimeSettingActivity$$Processor<T extends VideoTimeSettingActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T targetObj, Context context) {
        return R.layout.activity_base_time_setting;
    }

}
