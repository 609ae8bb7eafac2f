/*
 * Does the same hide-and-post-SendEvent as the click variant, but runs when the watched view gains
 * focus.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

class MoreHideFocusListener implements View.OnFocusChangeListener {
    final InputBarFragment fragment;

    MoreHideFocusListener(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; only gaining focus hides the panel and posts.
        if (hasFocus) {
            fragment.mMoreLayout.setVisibility(View.GONE);
            fragment.mEventBus.post(new InputBarFragment.SendEvent());
        }
    }
}
