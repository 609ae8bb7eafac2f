/*
 * Handed to AudioPlayer.playAudio by AudioPlayButton.startPlay; running it puts the button's
 * static icon back.
 */
package me.garsavio.chatcommon.view;

class StopAnimationRunnable implements Runnable {

	final AudioPlayButton mButton;

    StopAnimationRunnable(final AudioPlayButton button) {
		mButton = button;
	}

	@Override
	public void run() {
		mButton.stopRecordAnimation();
	}

}
