/*
 * Overrides measuring so that, after setExpanded(true), the grid reports the height of all its
 * rows instead of a scrollable window, leaving the scrolling to a surrounding scroll container.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that, when expanded, is as tall as all its rows (for use inside a ScrollView).
 */
public class ExpandableHeightGridView extends GridView {
    /**
     * False by default, so the grid measures like a plain GridView.
     */
    private boolean mExpanded;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // AT_MOST with a very large bound lets GridView size itself to its whole content;
            // shifting by 2 keeps the number inside the size bits of a MeasureSpec, whose top two
            // bits hold the mode.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Writing the measured height into the layout params keeps the full height for later
            // layout passes.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
