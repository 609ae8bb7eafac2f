/*
 * Runnable that sets the fragment's more-options layout to VISIBLE when run; it posts no event.
 */
package me.garsavio.qa.fragment;

import android.view.View;

class InputBarShowMoreTask implements Runnable {
    final InputBarFragment fragment;

    InputBarShowMoreTask(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mMoreLayout.setVisibility(View.VISIBLE);
    }
}
