/*
 * Turns a single tap into an item click. It finds the row under the touch point and reports the
 * position and its data only when a data item exists there, so taps on the footer or on empty
 * space are ignored. Long presses do nothing.
 */
package me.garsavio.cyrecycler;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ItemTapListener extends GestureDetector.SimpleOnGestureListener {
    final CYRecyclerListFragment.RecyclerTouchListener touchListener;

    ItemTapListener(CYRecyclerListFragment.RecyclerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        View view = touchListener.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null) {
            int position = touchListener.recyclerView.getChildAdapterPosition(view);
            Object dataByPosition = touchListener.adapter.getDataByPosition(position);
            if (dataByPosition != null) {
                touchListener.listener.onItemClick(position, dataByPosition);
            }
        }

        return true;
    }
}
