/*
 * Animation listener that sets a text view to GONE when its animation ends, so the view stops
 * taking layout space; start and repeat events do nothing.
 */
package me.garsavio.support.network;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class ViewHideListener implements Animation.AnimationListener {
    final CoinDialogFragment dialog;
	final TextView textView;

	ViewHideListener(CoinDialogFragment dialog, TextView textView) {
		this.dialog = dialog;
		this.textView = textView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		textView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
