/*
 * Processor for TodayNewsEntryActivity: it supplies the layout, binds the web view fragment into
 * mWebView, and copies the "url" extra into mUrl.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.CommonWebViewFragment;

public class TodayNewsEntryActivity$$Processor<T extends TodayNewsEntryActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T owner, Context context) {
        return R.layout.activity_today_news;
    }

    @Override
    protected void bindViewsInternal(T owner) {
        owner.mWebView = (CommonWebViewFragment) getV4Fragment(owner, R.id.fragment_today_news_webview, owner.mWebView);
    }

    @Override
    protected void parseExtrasInternal(T owner, Bundle bundle) {
        // With no extras, or no "url" key, mUrl keeps its current value, which starts as an empty
        // string in the activity; onCreate then swaps an empty value for the default news path.
        owner.mUrl = bundle == null ? owner.mUrl : bundle.getString("url", owner.mUrl);
    }
}
