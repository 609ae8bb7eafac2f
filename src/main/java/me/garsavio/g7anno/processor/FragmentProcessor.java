/*
 * Runs setup hooks for a framework Fragment through a chain of processors linked by
 * mSuperProcessor. createView inflates the first nonzero layout found up the chain, while
 * bindViews and parseExtras call every link, nearest first. Broadcast setup merges all links'
 * actions into one IntentFilter and registers a FragmentBroadcastReceiver with
 * LocalBroadcastManager through the host Activity; received intents then reach every link's
 * onReceiveBroadcastInternal.
 */
package me.garsavio.g7anno.processor;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The annotation only silences lint for the framework Fragment APIs; it adds no runtime version
 * check.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class FragmentProcessor<T extends Fragment> extends BaseProcessor {

    protected int layoutResource(T instance, Context context) {
        return 0;
    }

    public View createView(T instance, LayoutInflater inflater, ViewGroup container) {

        // This processor is asked here, then asked again as the loop's first step; a nonzero
        // answer skips the loop.
        int layoutRes = layoutResource(instance, inflater.getContext());
        FragmentProcessor<T> processor = this;
        // Example: this returns 0 and its super returns a layout id; the loop asks this again,
        // gets 0, then takes the super's id.
        while (processor != null && layoutRes == 0) {
            layoutRes = processor.layoutResource(instance, inflater.getContext());
            processor = (FragmentProcessor<T>) processor.mSuperProcessor;
        }

        if (layoutRes != 0) {
            // attachToRoot is false, so the view comes back unattached and the container only
            // supplies layout params.
            return inflater.inflate(layoutRes, container, false);
        }

        return null;
    }

    protected void bindViewsInternal(T instance, View container) {
    }

    public final void bindViews(T instance, View container) {

        bindViewsInternal(instance, container);

        // Each super must be a FragmentProcessor, or this cast throws ClassCastException after
        // earlier links have already bound.
        FragmentProcessor<T> processor = (FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.bindViewsInternal(instance, container);
            processor = (FragmentProcessor<T>) processor.mSuperProcessor;
        }

    }

    protected final IntentFilter getBroadcastIntentFilter(T instance) {

        IntentFilter ret = null;

        ret = addActions(ret, getBroadcastActions(instance));

        FragmentProcessor<T> processor = (FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            ret = addActions(ret, processor.getBroadcastActions(instance));
            processor = (FragmentProcessor<T>) processor.mSuperProcessor;
        }

        if (ret != null) {
            // Both the fragment's class name and, when attached, its Activity's class name become
            // categories, so an Intent carrying either one can match.
            ret.addCategory(instance.getClass().getName());
            if (instance.getActivity() != null)
                ret.addCategory(instance.getActivity().getClass().getName());
        }

        return ret;
    }

    private IntentFilter addActions(IntentFilter actionFilter, String[] actions) {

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

        return new String[0];
    }

    public final BroadcastReceiver createBroadcastReceiver(T instance) {

        BroadcastReceiver broadcastReceiver = null;

        // With no attached Activity there is no context for LocalBroadcastManager, so null is
        // returned even when actions exist.
        if (instance.getActivity() == null) return null;

        IntentFilter intentFilter = getBroadcastIntentFilter(instance);
        if (intentFilter != null) {
            broadcastReceiver = new FragmentBroadcastReceiver(this, instance);
            LocalBroadcastManager.getInstance(instance.getActivity()).registerReceiver(broadcastReceiver, intentFilter);
        }

        return broadcastReceiver;
    }

    protected final void onReceiveBroadcast(T instance, Intent intent) {

        // No empty Bundle is inserted here, so getExtras() can be null inside handlers.
        onReceiveBroadcastInternal(instance, intent);

        FragmentProcessor<T> processor = (FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.onReceiveBroadcastInternal(instance, intent);
            processor = (FragmentProcessor<T>) processor.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T instance, Intent intent) {
    }

    protected void parseExtrasInternal(T instance, Bundle savedInstanceState) {
    }

    public final void parseExtras(T instance, Bundle savedInstanceState) {

        parseExtrasInternal(instance, savedInstanceState);

        FragmentProcessor<T> processor = (FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.parseExtrasInternal(instance, savedInstanceState);
            processor = (FragmentProcessor<T>) processor.mSuperProcessor;
        }

    }

}
