/*
 * Binds a classic problem row's title and tag TextViews by looking up R.id.content and R.id.tag
 * inside the given row view.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClassicProblemCellHolder$$Processor<T extends ClassicProblemCellHolder> extends GeneralProcessor<T>
{
    protected void bindViewsInternal(T target, View targetView)
    {
        target.mTitleTv = (TextView)getView(targetView, R.id.content, target.mTitleTv);
        target.mTagTv = (TextView)getView(targetView, R.id.tag, target.mTagTv);
    }
}
