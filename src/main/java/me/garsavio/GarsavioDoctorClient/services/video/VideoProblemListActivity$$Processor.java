/*
 * Supplies the activity_video_problem_list layout for VideoProblemListActivity, the same id named
 * in its @ContentView annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoProblemListActivity$$Processor<T extends VideoProblemListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_video_problem_list;
    }
}
