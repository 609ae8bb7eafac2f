/*
 * Click handler for the web activity's right header image: traces the click, then opens another
 * CommonWebViewActivity40, passing the activity's right image page title under c3 and its right
 * image URL under url.
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class WebViewRightImageClickListener implements View.OnClickListener {

    final CommonWebViewActivity40 activity;

    WebViewRightImageClickListener(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NV.o(
                activity,
                CommonWebViewActivity40.class,
                "c3", activity.mRightImagePageTitle,
                "url", activity.mRightImageUrl
        );
    }
}
