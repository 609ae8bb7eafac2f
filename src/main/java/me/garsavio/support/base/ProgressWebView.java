/*
 * Puts a 20-pixel horizontal progress bar inside the WebView as a child and drives it from its own
 * chrome client. The bar is shown while loading is under 100 and hidden at 100. A later
 * setWebChromeClient call replaces ProgressChromeClient, so the bar then stops updating.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * Add progress bar for WebView.
 */
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * WebView lays out children with AbsoluteLayout params, so the bar's x and y are content
     * coordinates, starting at 0,0.
     */
    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20, 0, 0));
        addView(mProgressBar);

        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar to the scroll offset so it stays at the top of the visible area. For
        // example, after scrolling down 300 pixels, y becomes 300.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 keeps the bar visible; 100 hides it.
            mProgressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            mProgressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
