/*
 * Handles a picture click by passing the view to NBSEventTrace.onClickEvent and then making three
 * fragment calls in fixed order: onMoreClick, then onPictureClicked, then posting a new PlainEvent
 * on mEventBus.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MorePictureClickListener implements View.OnClickListener {
    final InputBarFragment fragment;

    MorePictureClickListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.fragment.onMoreClick();
        this.fragment.onPictureClicked();
        this.fragment.mEventBus.post(new InputBarFragment.PlainEvent());
    }
}
