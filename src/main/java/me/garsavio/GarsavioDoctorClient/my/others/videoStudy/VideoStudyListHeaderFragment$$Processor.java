/*
 * Supplies the layout for VideoStudyListHeaderFragment and wires its views. The chooser layout and
 * the tag TextView are looked up by their string ids and stored in the fragment's fields. Then a
 * VideoStudyHeaderClickListener is set on the tag view, so taps reach showVideoTagFilter.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class VideoStudyListHeaderFragment$$Processor<T extends VideoStudyListHeaderFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T obj, Context context) {
        return R.layout.fragment_video_study_list_search;
    }

    @Override
    protected void bindViewsInternal(T target, View source) {
        View tempView;
        tempView = getView(source, "video_study_choose_layout", target.mChooseLayout);
        target.mChooseLayout = tempView;

        tempView = getView(source, "video_study_choose_tag", target.mChooseTagView);
        target.mChooseTagView = (TextView) tempView;


        View.OnClickListener listener;

        // Looked up again with null as the third argument, and the listener is set only when a
        // view comes back.
        tempView = getView(source, "video_study_choose_tag", null);
        if (tempView != null) {
            listener = new VideoStudyHeaderClickListener(this, target);
            tempView.setOnClickListener(listener);
        }
    }
}
