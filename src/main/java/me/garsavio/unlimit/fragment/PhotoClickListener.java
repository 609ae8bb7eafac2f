/*
 * Handles the photo entry of the more panel by calling the fragment's onMoreClick, then its photo
 * handler, then posting a ScrollEvent.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhotoClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    PhotoClickListener(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The order is fixed: onMoreClick runs before onPhotoClicked, and the ScrollEvent is
        // posted last.
        fragment.onMoreClick();
        fragment.onPhotoClicked();
        fragment.mEventBus.post(new InputBarFragment.ScrollEvent());
    }
}
