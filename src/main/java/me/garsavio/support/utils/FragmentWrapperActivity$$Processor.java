/*
 * Fills FragmentWrapperActivity's intent-argument fields from the launch extras and resolves its
 * layout by name. The fragment class and data Bundle are assigned only when their keys are
 * present. The title keeps its current value when its key is absent. A null extras Bundle leaves
 * all three fields untouched.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FragmentWrapperActivity$$Processor<T extends FragmentWrapperActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("fragment_class")) {
                target.mFragmentClazz = (Class) extras.get("fragment_class");
            }
            if (extras.containsKey("arg_data")) {
                target.mData = (Bundle) extras.get("arg_data");
            }
            target.mTitle = extras.getString("ARG_ACTIVITY_TITLE", target.mTitle);
        }
    }
}
