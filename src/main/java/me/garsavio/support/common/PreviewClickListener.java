/*
 * Sends taps on the preview control to the activity's onPreview handler, after tracing each tap
 * with NBSEventTrace.
 */
package me.garsavio.support.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PreviewClickListener implements View.OnClickListener {
    final MultiPhotoSelectActivity$$Processor processor;
    final MultiPhotoSelectActivity activity;

    PreviewClickListener(MultiPhotoSelectActivity$$Processor processor, MultiPhotoSelectActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The clicked view is passed along unchanged.
        this.activity.onPreview(view);
    }
}
