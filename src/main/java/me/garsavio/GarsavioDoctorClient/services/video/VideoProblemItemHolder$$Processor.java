/*
 * Finds the four TextViews of a problem-list row inside the given row view and stores them in a
 * VideoProblemItemHolder, whose setData then fills them; each lookup passes the field's current
 * value as fallback.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class VideoProblemItemHolder$$Processor<T extends VideoProblemItemHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View viewObj) {
        target.mNameView = (TextView) getView(viewObj, R.id.problem_item_tv_name, target.mNameView);
        // The status_up view becomes mTimeView, where setData writes the creation time.
        target.mTimeView = (TextView) getView(viewObj, R.id.problem_item_tv_status_up, target.mTimeView);
        target.mContentView = (TextView) getView(viewObj, R.id.problem_item_tv_content, target.mContentView);
        target.mStatusView = (TextView) getView(viewObj, R.id.problem_item_tv_status_down, target.mStatusView);
    }

}
