/*
 * Layout and click wiring for AcademicForumFragment: it resolves the fragment_academic_forum
 * layout by name and attaches listeners to the header area and the header button.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.view.View;

public class AcademicForumFragment$$Processor<T extends AcademicForumFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context context) {
        // getIdentifier returns 0 when the app package has no layout with that name.
        return obj.getResources().getIdentifier("fragment_academic_forum", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T obj, View view) {
        View view_academic_forum_header_top_layout = getView(view, "academic_forum_header_top_layout", null);
        // Each view is optional; a missing id skips its listener instead of failing.
        if (view_academic_forum_header_top_layout != null) {
            view_academic_forum_header_top_layout.setOnClickListener(new AcademicForumHeaderImageListener(this, obj));
        }
        View view_academic_forum_header_button = getView(view, "academic_forum_header_button", null);
        if (view_academic_forum_header_button != null) {
            view_academic_forum_header_button.setOnClickListener(new AcademicForumHeaderImageClickListener(this, obj));
        }
    }
}
