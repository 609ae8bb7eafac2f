/*
 * Intent whose categories and extras are keyed by class names, with chainable setters and a send
 * through the in-process LocalBroadcastManager.
 */
package me.garsavio.foundation.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * Sender side of {@code @BroadcastResponder}: each category is a receiving class's name, and each
 * object is put under its class name, which is the key the generated receivers read.
 */
public class IntentEx extends Intent {
    public IntentEx(String action) {
        super(action);
    }

    public IntentEx addCategories(Class<?>... classes) {
        for (Class<?> c : classes) {
            addCategory(c.getName());
        }
        return this;
    }

    public IntentEx putObjectExtras(Object... objects) {
        for (Object o : objects) {
            if (o == null) {
                continue;
            }
            // Objects of the same class share a key, so putObjectExtras(a, b) with a and b of one
            // class keeps only b; an object that is both Parcelable and Serializable goes in as
            // Parcelable.
            String key = o.getClass().getName();
            if (o instanceof Parcelable) {
                putExtra(key, (Parcelable) o);
            } else if (o instanceof Serializable) {
                putExtra(key, (Serializable) o);
            } else {
                // Objects before the failing one are already in the intent.
                throw new IllegalArgumentException(key + " is neither Parcelable nor Serializable");
            }
        }
        return this;
    }

    public boolean localBroadcast(Context context) {
        // False when no registered receiver matched.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(this);
    }
}
