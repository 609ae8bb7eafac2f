/*
 * Resolves the topic list fragment's layout by name at runtime, looking up fragment_cy_list as a
 * layout resource in the context's package.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;

public class IssueTopicListFragment$$Processor<T extends IssueTopicListFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return object.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
