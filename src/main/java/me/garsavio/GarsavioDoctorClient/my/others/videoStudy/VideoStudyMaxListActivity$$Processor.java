/*
 * Gives VideoStudyMaxListActivity its layout. When the layout contains video_study_list_more, it
 * sets a VideoStudyMoreClickListener on that view so taps reach onListMoreClick. No other view is
 * bound here.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoStudyMaxListActivity$$Processor<T extends VideoStudyMaxListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T obj, Context context) {
        return R.layout.activity_video_study_max_list;
    }

    @Override
    protected void bindViewsInternal(T target) {
        View.OnClickListener listener;

        View tempView;
        tempView = getView(target, R.id.video_study_list_more, null);
        if (tempView != null) {
            listener = new VideoStudyMoreClickListener(this, target);
            tempView.setOnClickListener(listener);
        }
    }
}
