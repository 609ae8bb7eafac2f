/*
 * Supplies the layout resource for VideoStudyListActivity, the same activity_video_study_list
 * layout named in that activity's ContentView annotation, and binds nothing else.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoStudyListActivity$$Processor<T extends VideoStudyListActivity> extends ActivityProcessor<T> {
    public VideoStudyListActivity$$Processor() {
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_video_study_list;
    }
}
