/*
 * Binds CYSearchHeadFragment's layout. It looks up the fragment_search_head layout by name. Once
 * the root view exists, it connects both filter rows to click listeners and fills each view field
 * by its id name.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CYSearchHeadFragment$$Processor<T extends CYSearchHeadFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        return target.getResources().getIdentifier("fragment_search_head", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target, View rootView) {
        View view;
        // A click listener is set only when that filter row is found in the root view; each
        // listener gets this processor and the target fragment.
        view = getView(rootView, "select_layout1", null);
        if (view != null) {
            view.setOnClickListener(new SearchWindow1ClickListener(this, target));
        }

        view = getView(rootView, "select_layout2", null);
        if (view != null) {
            view.setOnClickListener(new SearchWindow2ClickListener(this, target));
        }

        // Each field's current value is passed along with its id name, and each cast matches the
        // declared type of the field.
        target.mSearchLayout = (LinearLayout) getView(rootView, "view_head_search", target.mSearchLayout);
        target.mSearchEditText = (EditText) getView(rootView, "view_head_search_editText", target.mSearchEditText);
        target.mSelectLayout = (LinearLayout) getView(rootView, "view_head_select", target.mSelectLayout);
        target.mSelectLayout1 = getView(rootView, "select_layout1", target.mSelectLayout1);
        target.mSelectTextView1 = (TextView) getView(rootView, "select_textview1", target.mSelectTextView1);
        target.mDivider1 = getView(rootView, "divider1", target.mDivider1);
        target.mSelectLayout2 = getView(rootView, "select_layout2", target.mSelectLayout2);
        target.mSelectTextView2 = (TextView) getView(rootView, "select_textview2", target.mSelectTextView2);

    }
}
