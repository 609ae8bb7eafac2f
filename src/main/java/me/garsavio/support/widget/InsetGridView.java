/*
 * Grid view that swaps the parent's height spec for an AT_MOST limit far beyond any screen, so the
 * grid measures its full content height instead of being held to the height offered.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class InsetGridView extends GridView {
    public InsetGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetGridView(final Context context) {
        super(context);
    }

    public InsetGridView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Shifting right by two keeps the size within the spec's size bits.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
