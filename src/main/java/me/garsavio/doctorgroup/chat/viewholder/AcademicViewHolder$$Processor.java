/*
 * Binds the holder's two title TextViews by resource name through getView, passing in each field's
 * current value and storing the cast result back.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

public class AcademicViewHolder$$Processor<T extends AcademicViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mFirstTitleTV = (android.widget.TextView) getView(view, "first_title", obj.mFirstTitleTV);
        obj.mSecondTitleTV = (android.widget.TextView) getView(view, "second_title", obj.mSecondTitleTV);
    }
}
