/*
 * Declares chain_action for ChainBaseFragment and counts each intent with that action in received.
 * The tests reach it only through ChainFragment's super processor.
 */
package me.garsavio.G7Annotation;

import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

// Written the way the app's $$Processor files route broadcasts.
public class ViewBinderTest$ChainBaseFragment$$Processor<T extends ViewBinderTest.ChainBaseFragment> extends V4FragmentProcessor<T> {

    @Override
    protected String[] getBroadcastActions(T t) {
        return new String[]{"chain_action"};
    }

    @Override
    public void onReceiveBroadcastInternal(T t, Intent intent) {
        if ("chain_action".equals(intent.getAction())) {
            t.received++;
        }
    }
}
