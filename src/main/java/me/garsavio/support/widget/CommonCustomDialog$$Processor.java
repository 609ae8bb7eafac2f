/*
 * Connects the cancel and confirm buttons in a CommonCustomDialog's view to click listeners once
 * the view is inflated; CommonCustomDialog.onCreateView calls bindViews with this processor after
 * it has filled in the layout.
 */
package me.garsavio.support.widget;

import android.view.View;

import me.garsavio.support.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * The bound type T lets the same binding serve subclasses of CommonCustomDialog.
 */
public class CommonCustomDialog$$Processor<T extends CommonCustomDialog> extends V4FragmentProcessor<T>
{
    @Override
    protected void bindViewsInternal(T t, View view) {
        // Either button may be absent from the layout. Only the buttons that are found get a
        // listener, and it forwards the click to the dialog's handler.
        final View view2 = this.getView(view, R.id.dialog_common_btn_cancel, null);
        if (view2 != null) {
            view2.setOnClickListener(new CancelClickListener(this, t));
        }
        final View view3 = this.getView(view, R.id.dialog_common_btn_confirm, null);
        if (view3 != null) {
            view3.setOnClickListener(new ConfirmClickListener(this, t));
        }
    }
}
