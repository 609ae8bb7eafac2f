/*
 * Chrome client for the fragment's web view that lets the base class handle progress first, then
 * mirrors it onto the fragment's progress bar, which shows below 100 and hides at 100.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

class FragmentWebChromeClient extends HTML5WebView2.HTML5WebChromeClient {

    final CommonWebViewFragment fragment;

    FragmentWebChromeClient(CommonWebViewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        fragment.mProgressBar.setProgress(newProgress);
    }
}
