/*
 * Event bus that records each non-null subscriber it registers, so unregisterAll can undo them
 * all; both register and unregister reach the parent bus first.
 */
package me.garsavio.foundation.event;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A named event bus for one screen: subscribers are methods marked with
 * {@link org.simple.eventbus.Subscriber}; the bus remembers what was registered
 * so the screen can drop all of them at once in onDestroy.
 */
public class EventBus2 extends EventBus {
    private final List<Object> mRegistered = new ArrayList<>();

    public EventBus2(String desc) {
        super(desc);
    }

    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
        synchronized (mRegistered) {
            // Duplicates are kept out, so a single unregister clears the record.
            if (subscriber != null && !mRegistered.contains(subscriber)) {
                mRegistered.add(subscriber);
            }
        }
    }

    @Override
    public void unregister(Object subscriber) {
        super.unregister(subscriber);
        synchronized (mRegistered) {
            mRegistered.remove(subscriber);
        }
    }

    public void unregisterAll() {
        List<Object> all;
        synchronized (mRegistered) {
            // Copied because unregister removes from mRegistered; looping over the live list would
            // throw ConcurrentModificationException.
            all = new ArrayList<>(mRegistered);
        }
        for (Object o : all) {
            unregister(o);
        }
    }
}
