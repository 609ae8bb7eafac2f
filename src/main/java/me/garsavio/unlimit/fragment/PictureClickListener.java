/*
 * Handles the picture entry of the more panel by calling the fragment's onMoreClick, then its
 * picture handler, then posting a ScrollEvent.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PictureClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    PictureClickListener(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Same order as the photo entry: onMoreClick first, the picture handler next, the
        // ScrollEvent last.
        fragment.onMoreClick();
        fragment.onPictureClicked();
        fragment.mEventBus.post(new InputBarFragment.ScrollEvent());
    }
}
