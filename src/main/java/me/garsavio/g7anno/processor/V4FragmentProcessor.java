/*
 * Runs the same processor-chain hooks for support-library Fragments: layout lookup up the
 * mSuperProcessor chain until a nonzero id, binding and extras parsing on every link, and one
 * merged IntentFilter for broadcasts. The receiver is registered with LocalBroadcastManager
 * through the Fragment's Activity, and each received Intent goes to every link's
 * onReceiveBroadcastInternal, nearest first.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class V4FragmentProcessor<T extends Fragment> extends BaseProcessor {

    protected int layoutResource(T instance, Context context) {
        return 0;
    }

    public View createView(T instance, LayoutInflater inflater, ViewGroup container) {

        // A nonzero answer here skips the loop; a zero means the loop starts by asking this
        // processor once more.
        int layoutRes = layoutResource(instance, inflater.getContext());
        V4FragmentProcessor<T> processor = this;
        // Example: this and its super both return 0 and the next super returns a layout id; that
        // id is inflated without attaching to container.
        while (processor != null && layoutRes == 0) {
            layoutRes = processor.layoutResource(instance, inflater.getContext());
            processor = (V4FragmentProcessor<T>) processor.mSuperProcessor;
        }

        if (layoutRes != 0) {
            return inflater.inflate(layoutRes, container, false);
        }

        // Null when no link in the chain supplies a layout.
        return null;
    }

    protected void bindViewsInternal(T instance, View container) {
    }

    public final void bindViews(T instance, View container) {

        bindViewsInternal(instance, container);

        // Each super must be a V4FragmentProcessor, or this cast throws ClassCastException.
        V4FragmentProcessor<T> processor = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.bindViewsInternal(instance, container);
            processor = (V4FragmentProcessor<T>) processor.mSuperProcessor;
        }

    }

    /**
     * Not final, so a subclass override replaces the merged filter, and createBroadcastReceiver
     * registers whatever it returns, or nothing on null.
     */
    protected IntentFilter getBroadcastIntentFilter(T instance) {

        IntentFilter ret = null;

        ret = addActions(ret, getBroadcastActions(instance));

        V4FragmentProcessor<T> processor = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            ret = addActions(ret, processor.getBroadcastActions(instance));
            processor = (V4FragmentProcessor<T>) processor.mSuperProcessor;
        }

        if (ret != null) {
            ret.addCategory(instance.getClass().getName());
            // When the Fragment is detached, only its own class-name category is added.
            if (instance.getActivity() != null)
                ret.addCategory(instance.getActivity().getClass().getName());
        }

        return ret;
    }

    private IntentFilter addActions(IntentFilter actionFilter, String[] actions) {

        // Skips null or empty arrays, leaving the filter as given, possibly null.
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

        // A detached Fragment has no Activity to reach LocalBroadcastManager, so nothing is
        // registered.
        if (instance.getActivity() == null) return null;

        IntentFilter intentFilter = getBroadcastIntentFilter(instance);
        if (intentFilter != null) {
            broadcastReceiver = new V4FragmentBroadcastReceiver(this, instance);
            LocalBroadcastManager.getInstance(instance.getActivity()).registerReceiver(broadcastReceiver, intentFilter);
        }

        return broadcastReceiver;
    }

    protected final void onReceiveBroadcast(T instance, Intent intent) {

        // The Intent is passed as received, so getExtras() may be null in handlers.
        onReceiveBroadcastInternal(instance, intent);

        V4FragmentProcessor<T> processor = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.onReceiveBroadcastInternal(instance, intent);
            processor = (V4FragmentProcessor<T>) processor.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T instance, Intent intent) {
    }

    /**
     * Empty hook; parseExtras gives the same savedInstanceState to each link, this processor
     * first.
     */
    protected void parseExtrasInternal(T instance, Bundle savedInstanceState) {
    }

    public final void parseExtras(T instance, Bundle savedInstanceState) {

        parseExtrasInternal(instance, savedInstanceState);

        V4FragmentProcessor<T> processor = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.parseExtrasInternal(instance, savedInstanceState);
            processor = (V4FragmentProcessor<T>) processor.mSuperProcessor;
        }

    }

}
