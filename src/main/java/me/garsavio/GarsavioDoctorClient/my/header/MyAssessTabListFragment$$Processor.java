/*
 * Gives MyAssessTabListFragment the layout named fragment_cy_list and reads its arguments: the
 * type from b1 and the rate from the SATISFIED_RATE key, each keeping the field's current value
 * when its key is absent.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyAssessTabListFragment$$Processor<T extends MyAssessTabListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            t.mType = bundle.getString("b1", t.mType);
            t.mRate = bundle.getDouble(t.SATISFIED_RATE, t.mRate);
        }
    }
}
