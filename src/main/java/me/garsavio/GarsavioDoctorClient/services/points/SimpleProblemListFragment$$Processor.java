/*
 * Sets up SimpleProblemListFragment: its layout id is looked up at run time by the name
 * fragment_cy_list in the app's package, and the "b1" argument is copied into mType.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SimpleProblemListFragment$$Processor<T extends SimpleProblemListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return fragment.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if (bundle != null) {
            // Missing or null "b1" keeps the field's initializer, PROBLEM_TYPE_UNREPILED.
            fragment.mType = bundle.getString("b1", fragment.mType);
        }
    }
}
