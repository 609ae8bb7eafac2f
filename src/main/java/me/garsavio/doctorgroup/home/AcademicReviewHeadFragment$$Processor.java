/*
 * Gives AcademicReviewHeadFragment its layout by looking up the fragment_search_head resource by
 * name in the app package.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;

public class AcademicReviewHeadFragment$$Processor<T extends AcademicReviewHeadFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context context) {
        return obj.getResources().getIdentifier("fragment_search_head", "layout", context.getPackageName());
    }
}
