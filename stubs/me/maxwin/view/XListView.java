// Stand-in for the XListView widget (me.maxwin.view). The app uses it with its own API, which the
// in-project me.garsavio.foundation.base.XListView implements; this name only lends that class (and its nested
// OnRefreshListener) to the screens that import it from here.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;

public class XListView extends me.garsavio.foundation.base.XListView {
    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
