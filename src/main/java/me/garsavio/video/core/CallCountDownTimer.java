/*
 * Countdown that finishes the incoming-call activity when it runs out; onTick does nothing, so
 * only the end of the countdown matters.
 */
package me.garsavio.video.core;

import android.os.CountDownTimer;

class CallCountDownTimer extends CountDownTimer {
    final VideoServiceAcceptActivity activity;

    CallCountDownTimer(VideoServiceAcceptActivity activityParam, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = activityParam;
    }

    /**
     * Left empty on purpose: with the 60000 ms total and 1000 ms interval used by the accept
     * screen, the 60 interim ticks change nothing.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
