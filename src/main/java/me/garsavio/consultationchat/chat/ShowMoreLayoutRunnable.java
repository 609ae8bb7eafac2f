/*
 * Shows the input bar's more panel when run.
 */
package me.garsavio.consultationchat.chat;

import android.view.View;

class ShowMoreLayoutRunnable implements Runnable {
    final ConsultationInputBarFragment fragment;

    ShowMoreLayoutRunnable(ConsultationInputBarFragment consultationInputBarFragment) {
        this.fragment = consultationInputBarFragment;
    }

    @Override
    public void run() {
        // onMoreClick posts this 100 ms after hiding the keyboard.
        this.fragment.mMoreLayout.setVisibility(View.VISIBLE);
    }
}
