/*
 * Supplies AcademicReviewListActivity's layout by resolving the resource named
 * activity_search_list in the app package at runtime.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;

public class AcademicReviewListActivity$$Processor<T extends AcademicReviewListActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context context) {
        return obj.getResources().getIdentifier("activity_search_list", "layout", context.getPackageName());
    }
}
