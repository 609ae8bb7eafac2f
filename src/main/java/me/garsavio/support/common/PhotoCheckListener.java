/*
 * Handles taps on a photo's check control. The tap is traced, then the clicked view is handed to
 * the adapter, which decides how the selection changes.
 */
package me.garsavio.support.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhotoCheckListener implements View.OnClickListener {
    final MultiPhotoSelectAdapter adapter;

    PhotoCheckListener(MultiPhotoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.adapter.onPhotoCheckedChanged(view);
    }
}
