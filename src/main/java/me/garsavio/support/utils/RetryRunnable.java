/*
 * Runs one retry on the main thread by requesting the launch data again with the task's
 * already-decremented retry count.
 */
package me.garsavio.support.utils;

class RetryRunnable implements Runnable {
    final RetryTask task;

    RetryRunnable(RetryTask _task) {
        this.task = _task;
    }

    @Override
    public void run() {
        task.owner.getRemoteData(task.context, null, task.retryCount);
    }
}
