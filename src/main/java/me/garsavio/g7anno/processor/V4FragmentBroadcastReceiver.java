/*
 * Hands each local broadcast to a V4FragmentProcessor together with the support Fragment it holds;
 * V4FragmentProcessor.createBroadcastReceiver builds and registers one per Fragment with an
 * attached Activity.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

class V4FragmentBroadcastReceiver extends BroadcastReceiver {

    final V4FragmentProcessor processor;
    final Fragment fragment;

    V4FragmentBroadcastReceiver(V4FragmentProcessor processor, Fragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        processor.onReceiveBroadcast(fragment, intent);
    }

}
