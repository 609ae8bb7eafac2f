/*
 * Wires AudioRecordDialog to the layout named "record_view", looked up by name in the host
 * package. Only cancel_record gets a click listener here. The view named start_record is stored as
 * mFinishButton, and setRecordStart gives it its listener later. All four views land in the
 * dialog's package-private fields.
 */
package me.garsavio.chatcommon.audio;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AudioRecordDialog$$Processor<T extends AudioRecordDialog> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context packageContext) {
        return t.getResources().getIdentifier("record_view", "layout", packageContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        View view_cancel_record = getView(view, "cancel_record", null);
        if (view_cancel_record != null) view_cancel_record.setOnClickListener(new CancelRecordClickListener(this, t));

        t.mCancelButton = (Button) getView(view, "cancel_record", t.mCancelButton);
        t.mHintLabel = (TextView) getView(view, "state_hint", t.mHintLabel);
        t.mProgressBar = (ProgressBar) getView(view, "loading_progress", t.mProgressBar);
        t.mFinishButton = (Button) getView(view, "start_record", t.mFinishButton);
    }
}
