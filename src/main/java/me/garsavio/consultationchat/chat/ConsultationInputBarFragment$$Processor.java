/*
 * Wires ConsultationInputBarFragment to its layout, also found by resource name. It attaches click
 * listeners to the five tappable views and assigns the fragment's view fields. Each tappable view
 * gets its listener only if the layout contains that id, so a layout missing one still binds the
 * rest.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.CaptureBackKeyEditText;

public class ConsultationInputBarFragment$$Processor<T extends ConsultationInputBarFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context packageContext) {
        // The name must match a layout in the package named by packageContext; getIdentifier
        // yields 0 if none exists.
        return t.getResources().getIdentifier("fragment_consultation_input_bar", "layout", packageContext.getPackageName());
    }


    @Override
    protected void bindViewsInternal(T t, View view) {
        // For these listener lookups, null is passed where the field lookups pass the field's
        // current value.
        View view_problem_chat_input_bar_iv_audio = getView(view, "problem_chat_input_bar_iv_audio", null);
        if (view_problem_chat_input_bar_iv_audio != null) view_problem_chat_input_bar_iv_audio.setOnClickListener(new AudioClickListener(this, t));

        View view_problem_chat_input_bar_tv_send = getView(view, "problem_chat_input_bar_tv_send", null);
        if (view_problem_chat_input_bar_tv_send != null) view_problem_chat_input_bar_tv_send.setOnClickListener(new SendClickListener(this, t));

        View view_problem_chat_input_bar_iv_more = getView(view, "problem_chat_input_bar_iv_more", null);
        if (view_problem_chat_input_bar_iv_more != null) view_problem_chat_input_bar_iv_more.setOnClickListener(new MoreClickListener(this, t));

        View view_group_bottom_take_picture = getView(view, "group_bottom_take_picture", null);
        if (view_group_bottom_take_picture != null) view_group_bottom_take_picture.setOnClickListener(new TakePicClickListener(this, t));

        View view_group_bottom_pictures = getView(view, "group_bottom_pictures", null);
        if (view_group_bottom_pictures != null) view_group_bottom_pictures.setOnClickListener(new PicturesClickListener(this, t));

        t.mEditText = (CaptureBackKeyEditText) getView(view, "problem_chat_input_bar_edit", t.mEditText);
        // The send view is looked up twice: once above for its click listener, and again here to
        // fill mSendView.
        t.mSendView = (TextView) getView(view, "problem_chat_input_bar_tv_send", t.mSendView);
        t.mMoreView = (ImageView) getView(view, "problem_chat_input_bar_iv_more", t.mMoreView);
        t.mInputAudioButton = (ImageView) getView(view, "problem_chat_input_bar_iv_audio", t.mInputAudioButton);
        t.mMoreLayout = (ViewGroup) getView(view, "more_layout", t.mMoreLayout);
    }

}
