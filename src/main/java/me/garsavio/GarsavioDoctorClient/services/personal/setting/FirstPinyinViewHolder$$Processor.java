/*
 * Binds the pinyin header TextView of a FirstPinyinViewHolder by finding the view with id
 * pinyin_tv inside the row's parent view.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FirstPinyinViewHolder$$Processor<T extends FirstPinyinViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View parent) {
        t.mPinyinTV = (TextView) getView(parent, R.id.pinyin_tv, t.mPinyinTV);
    }

}
