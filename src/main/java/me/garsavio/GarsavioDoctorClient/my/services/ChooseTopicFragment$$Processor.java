/*
 * Supplies ChooseTopicFragment's layout by looking up the layout resource named fragment_cy_list
 * in the app's package at run time.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ChooseTopicFragment$$Processor<T extends ChooseTopicFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return object.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
