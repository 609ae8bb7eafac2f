/*
 * Runnable that scrolls AppointActivity's mRootScrollView to its bottom, reaching the activity
 * through the listener that scheduled it.
 */
package me.garsavio.patient;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {

    final ScrollToBottomClickListener listener;

    ScrollDownRunnable(ScrollToBottomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // FOCUS_DOWN makes fullScroll jump to the end of the scroll content.
        listener.activity.mRootScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
