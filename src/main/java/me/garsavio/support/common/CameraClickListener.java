/*
 * Forwards taps on the camera cell of the photo grid to the adapter's item-click listener. Each
 * tap is first reported to NBSEventTrace.
 */
package me.garsavio.support.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CameraClickListener implements View.OnClickListener {
    final MultiPhotoSelectAdapter adapter;

    CameraClickListener(MultiPhotoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The listener is optional. With none set, the tap is only traced.
        if (this.adapter.mOnItemClick != null) {
            this.adapter.mOnItemClick.onClickCamera();
        }

    }
}
