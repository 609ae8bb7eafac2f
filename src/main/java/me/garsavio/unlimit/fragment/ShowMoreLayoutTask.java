/*
 * A Runnable that, when run, sets the fragment's more panel to VISIBLE; it holds no other state.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;

class ShowMoreLayoutTask implements Runnable {
    final InputBarFragment fragment;

    ShowMoreLayoutTask(final InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mMoreLayout.setVisibility(View.VISIBLE);
    }
}
