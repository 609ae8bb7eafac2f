/*
 * Touch handler that reports the event to NBSEventTrace, dismisses the popup on any touch it
 * receives, and returns true so the event counts as consumed.
 */
package me.garsavio.support.widget;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissOnTouchListener implements View.OnTouchListener {
	final SingleListPopup popup;

	DismissOnTouchListener(SingleListPopup singleListPopup) {
		this.popup = singleListPopup;
	}

	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		this.popup.dismiss();
		return true;
	}
}
