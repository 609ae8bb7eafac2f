/*
 * Merges the broadcast actions of this processor and of every processor up its mSuperProcessor
 * chain into one IntentFilter. It then registers a single ContextBroadcastReceiver for that filter
 * with LocalBroadcastManager. On delivery, onReceiveBroadcastInternal runs on this processor and
 * then on each super processor in turn. Subclasses override getBroadcastActions and
 * onReceiveBroadcastInternal, while the final methods do the walking. The filter also carries the
 * host's runtime class name as a category, so an intent tagged with another class's name does not
 * match it.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Broadcast handling for a plain Context host (a Service, an Application). The same chain scheme
 * as ActivityProcessor: every mSuperProcessor must be a ContextProcessor.
 */
public abstract class ContextProcessor<T extends Context> extends BaseProcessor {

    protected final IntentFilter getBroadcastIntentFilter(T instance) {

        // Stays null until some processor in the chain yields an action, so a chain with no
        // actions at all returns null.
        IntentFilter ret = null;

        ret = addActions(ret, getBroadcastActions(instance));

        ContextProcessor<T> processor = (ContextProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            ret = addActions(ret, processor.getBroadcastActions(instance));
            processor = (ContextProcessor<T>) processor.mSuperProcessor;
        }

        if (ret != null) {
            // Added once, after all actions, and only when a filter exists. The category is the
            // instance's runtime class: a ChainActivity matched by a ChainBaseActivity processor
            // gets ChainActivity's name.
            ret.addCategory(instance.getClass().getName());
        }

        return ret;
    }

    private IntentFilter addActions(IntentFilter actionFilter, String[] actions) {

        // A null or empty array returns the filter unchanged, which may still be null.
        if (actions != null && actions.length > 0) {
            if (actionFilter == null) {
                actionFilter = new IntentFilter();
            }
            for (String action : actions) {
                actionFilter.addAction(action);
            }
        }

        return actionFilter;
    }

    protected String[] getBroadcastActions(T instance) {

        // Declares no actions by default, but the walk above still collects the actions of this
        // processor's super processors.
        return new String[0];
    }

    /**
     * 创建并注册统一接收器 ContextBroadcastReceiver，无 action 时返回 null
     */
    public final BroadcastReceiver createBroadcastReceiver(T instance) {

        BroadcastReceiver broadcastReceiver = null;

        IntentFilter intentFilter = getBroadcastIntentFilter(instance);
        if (intentFilter != null) {
            broadcastReceiver = new ContextBroadcastReceiver(this, instance);
            // The returned receiver is the only handle to this registration; a null return means
            // nothing was registered.
            LocalBroadcastManager.getInstance(instance).registerReceiver(broadcastReceiver, intentFilter);
        }

        return broadcastReceiver;
    }

    protected final void onReceiveBroadcast(T instance, Intent intent) {

        // Gives every handler in the chain a non-null extras Bundle.
        if (intent.getExtras() == null) {
            intent.putExtras(new Bundle());
        }

        // Runs this processor first, then its ancestors in chain order. Every processor sees every
        // intent, so each must check the action itself.
        onReceiveBroadcastInternal(instance, intent);

        ContextProcessor<T> processor = (ContextProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.onReceiveBroadcastInternal(instance, intent);
            processor = (ContextProcessor<T>) processor.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T instance, Intent intent) {
    }

}
