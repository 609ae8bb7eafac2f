/*
 * Schedules a retry five minutes later. It runs on a new thread and posts a RetryRunnable to the
 * main looper's Handler, so the delayed request runs on the main thread.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.os.Handler;

class RetryTask implements Runnable {
    final DoctorLaunchRequest owner;
    final Context context;
    final int retryCount;

    RetryTask(DoctorLaunchRequest _owner, Context _context, int _retryCount) {
        owner = _owner;
        context = _context;
        retryCount = _retryCount;
    }

    @Override
    public void run() {
        Handler handler = new Handler(context.getMainLooper());
        RetryRunnable task = new RetryRunnable(this);
        handler.postDelayed(task, 5 * 60 * 1000);
    }
}
