/*
 * Submits the current selection. On each tap it traces the event, reads the selected image URIs
 * from the activity's adapter at that moment, and hands them to onSubmit.
 */
package me.garsavio.support.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener {
    final MultiPhotoSelectActivity activity;

    SubmitClickListener(MultiPhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSubmit(this.activity.mAdapter.getSelectImageUris());
    }
}
