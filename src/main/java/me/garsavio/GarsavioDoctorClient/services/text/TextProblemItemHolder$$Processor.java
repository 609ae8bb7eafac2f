/*
 * Binds the four TextViews of a problem row holder by resource id, using the same ids as the
 * holder's ViewBinding annotations.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class TextProblemItemHolder$$Processor<T extends TextProblemItemHolder> extends
        GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T instance, View parent) {

        // Each field's current value is passed along with its id, and setData needs all four
        // fields set before it runs.
        instance.mNameView = (TextView) getView(parent, R.id.problem_item_tv_name, instance.mNameView);
        instance.mTimeView = (TextView) getView(parent, R.id.problem_item_tv_status_up, instance.mTimeView);
        instance.mContentView = (TextView) getView(parent, R.id.problem_item_tv_content, instance.mContentView);
        instance.mStatusView = (TextView) getView(parent, R.id.problem_item_tv_status_down, instance.mStatusView);

    }
}
