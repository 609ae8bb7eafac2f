/*
 * Forwards each received broadcast to a ContextProcessor, passing the Context stored at
 * construction instead of the delivery Context given to onReceive.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContextBroadcastReceiver extends BroadcastReceiver {

    final ContextProcessor processor;
    final Context context;

    ContextBroadcastReceiver(ContextProcessor processor, Context context) {
        this.processor = processor;
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        processor.onReceiveBroadcast(this.context, intent);

    }
}
