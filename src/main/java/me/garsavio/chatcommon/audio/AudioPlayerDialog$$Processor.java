/*
 * Gives AudioPlayerDialog its layout and view wiring by resource name. The layout "player_view" is
 * found through the dialog's resources in the host package. The finish_play view gets a click
 * listener, and state_hint and finish_play are stored into the dialog's package-private fields.
 */
package me.garsavio.chatcommon.audio;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AudioPlayerDialog$$Processor<T extends AudioPlayerDialog> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context packageContext) {
        return t.getResources().getIdentifier("player_view", "layout", packageContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        View view_finish_play = getView(view, "finish_play", null);
        if (view_finish_play != null) view_finish_play.setOnClickListener(new FinishPlayClickListener(this, t));

        t.mTextView = (TextView) getView(view, "state_hint", t.mTextView);
        t.mFinishButton = (Button) getView(view, "finish_play", t.mFinishButton);
    }
}
