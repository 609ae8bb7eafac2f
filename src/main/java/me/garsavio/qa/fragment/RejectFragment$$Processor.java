/*
 * Binds RejectFragment to the problem_reject layout, looked up by name. It attaches a single
 * reject click listener, built from this processor and the fragment.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class RejectFragment$$Processor<T extends RejectFragment> extends
        V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context activity) {
        return target.getResources().getIdentifier("problem_reject", "layout",
                activity.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target, View view) {
        View view_id_problem_btn_reject = getView(view,
                "problem_btn_reject", null);
        // The listener is set only when the layout contains problem_btn_reject; otherwise binding
        // finishes with no handler.
        if (view_id_problem_btn_reject != null) {
            view_id_problem_btn_reject
                    .setOnClickListener(new RejectFragmentRejectClickListener(this,
                            target));
        }
    }
}
