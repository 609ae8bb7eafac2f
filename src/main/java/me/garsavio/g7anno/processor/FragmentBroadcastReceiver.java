/*
 * Routes each local broadcast to its FragmentProcessor for the one framework Fragment it holds;
 * FragmentProcessor.createBroadcastReceiver builds and registers one per Fragment with an attached
 * Activity.
 */
package me.garsavio.g7anno.processor;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentBroadcastReceiver extends BroadcastReceiver {

    final FragmentProcessor processor;
    final Fragment fragment;

    FragmentBroadcastReceiver(FragmentProcessor processor, Fragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        processor.onReceiveBroadcast(fragment, intent);
    }

}
