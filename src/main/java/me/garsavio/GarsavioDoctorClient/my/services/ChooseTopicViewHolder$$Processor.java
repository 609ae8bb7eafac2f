/*
 * Fills the four view fields of a ChooseTopicViewHolder by looking up each id under the row's root
 * view. The field's current value is passed to getView together with the id.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ChooseTopicViewHolder$$Processor<T extends ChooseTopicViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T object, View rootView) {
        object.mTitleView = (TextView) getView(rootView, R.id.choose_topic_title, object.mTitleView);
        // mCheckView is declared as a plain View, so no cast is applied here.
        object.mCheckView = getView(rootView, R.id.choose_topic_check, object.mCheckView);
        object.mDateView = (TextView) getView(rootView, R.id.choose_topic_date, object.mDateView);
        object.mContentView = (TextView) getView(rootView, R.id.choose_topic_content, object.mContentView);
    }
}
