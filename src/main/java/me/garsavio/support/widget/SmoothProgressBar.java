/*
 * It adds no behaviour of its own. Each constructor passes its arguments straight to ProgressBar,
 * so inflation from XML and creation in code keep the platform styling.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading bar of the image pager (an indeterminate ProgressBar).
 */
public class SmoothProgressBar extends ProgressBar {
    public SmoothProgressBar(Context context) {
        super(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
