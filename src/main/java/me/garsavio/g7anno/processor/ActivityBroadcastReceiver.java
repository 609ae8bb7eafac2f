/*
 * Receives local broadcasts for one Activity and hands each one to its ActivityProcessor;
 * createBroadcastReceiver builds a new one per Activity and registers it with
 * LocalBroadcastManager.
 */
package me.garsavio.g7anno.processor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 与 ContextBroadcastReceiver 相似，ActivityBroadcastReceiver 不会共享给不同的 Activity 对象
 */
class ActivityBroadcastReceiver extends BroadcastReceiver {

    final ActivityProcessor processor;
    final Activity activity;

    ActivityBroadcastReceiver(ActivityProcessor processor, Activity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Passes the stored Activity, not the delivery context.
        processor.onReceiveBroadcast(activity, intent);

    }
}
