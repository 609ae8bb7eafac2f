/*
 * Binds views and parses extras for a host, first at this processor and then at each ancestor on
 * the mSuperProcessor chain, passing the same instance and argument to every level.
 */
package me.garsavio.g7anno.processor;

import android.os.Bundle;
import android.view.View;

/**
 * Processor of any host that is not an Activity or Fragment (view holders, popups, dialogs, action
 * bars). The same chain scheme as ActivityProcessor: every mSuperProcessor must be a
 * GeneralProcessor.
 */
public abstract class GeneralProcessor<T> extends BaseProcessor {

    protected void bindViewsInternal(T instance, View root) {
    }

    /**
     * 依次调用本级及各级父 processor 的 bindViewsInternal
     */
    public final void bindViews(T instance, View root) {

        bindViewsInternal(instance, root);

        // The cast throws ClassCastException if any link is not a GeneralProcessor.
        GeneralProcessor<T> processor = (GeneralProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.bindViewsInternal(instance, root);
            processor = (GeneralProcessor<T>) processor.mSuperProcessor;
        }

    }

    protected void parseExtrasInternal(T instance, Bundle extras) {
    }

    public final void parseExtras(T instance, Bundle extras) {

        // No null check: a null bundle reaches every level's parseExtrasInternal as it is.
        parseExtrasInternal(instance, extras);

        GeneralProcessor<T> processor = (GeneralProcessor<T>) this.mSuperProcessor;
        while (processor != null) {
            processor.parseExtrasInternal(instance, extras);
            processor = (GeneralProcessor<T>) processor.mSuperProcessor;
        }

    }

}
