/*
 * Gives ArbitrationQuestionListFragment its layout by resource name and copies the "type" argument
 * into mType.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ArbitrationQuestionListFragment$$Processor<T extends ArbitrationQuestionListFragment> extends V4FragmentProcessor<T> {
    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected int layoutResource(T target, Context context) {
        // Looks up "fragment_cy_list" by name in the app's package at runtime; getIdentifier
        // returns 0 if no such layout exists.
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Unlike the activity's field, mType here has no initializer, so it stays null when
            // the key is missing.
            target.mType = extras.getString("type", target.mType);
        }
    }
}
