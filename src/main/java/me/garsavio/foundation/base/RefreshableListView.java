package me.garsavio.foundation.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list under its other name: same API as {@link XListView}
 * (OnRefreshListener / RefreshListener are inherited).
 */
public class RefreshableListView extends XListView {
    /**
     * Adds no behaviour of its own: each constructor passes straight to XListView, whose
     * constructors run initWithContext, so layouts can use either class name.
     */
    public RefreshableListView(Context context) {
        super(context);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
