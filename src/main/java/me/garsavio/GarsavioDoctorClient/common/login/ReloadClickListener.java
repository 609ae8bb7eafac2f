/*
 * Reloads the web activity's mUrl into its WebView when the attached view is clicked, after
 * reporting the click to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
    final GarsavioWapActivity activity;

    ReloadClickListener(GarsavioWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.mWebView.loadUrl(this.activity.mUrl);
    }
}
