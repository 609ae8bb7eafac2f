/*
 * Companion processor for the user problem list fragment. It copies the user id and username out
 * of the launch extras and looks up the fragment's layout by name at runtime.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.userproblems;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class UserProblemListFragment$$Processor<T extends UserProblemListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void parseExtrasInternal(T host, Bundle extras) {
        if(extras != null) {
            // When the bundle lacks a key, each field keeps its current value, because that value
            // is passed as the default.
            host.mUserId = extras.getString("b8", host.mUserId);
            host.mUsername = extras.getString("b9", host.mUsername);
        }

    }

    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
