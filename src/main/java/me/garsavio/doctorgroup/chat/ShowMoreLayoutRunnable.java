/*
 * Delayed task scheduled by onMoreClick that makes the more panel visible 100 ms after the
 * keyboard was asked to hide.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

class ShowMoreLayoutRunnable implements Runnable {
    final GroupChatInputBarFragment fragment;
    ShowMoreLayoutRunnable(GroupChatInputBarFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.mMoreLayout.setVisibility(View.VISIBLE);
    }
}
