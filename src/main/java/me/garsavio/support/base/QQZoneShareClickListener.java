/*
 * Share click handler that sends the current web page to QQZone, using the page title, a
 * description and fixed artwork.
 */
package me.garsavio.support.base;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.utils.ShareHelper;

class QQZoneShareClickListener implements View.OnClickListener {

    final CommonWebViewActivity40 activity;
    final ShareHelper shareHelper;

    QQZoneShareClickListener(CommonWebViewActivity40 activity, ShareHelper shareHelper) {
        this.activity = activity;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The description falls back to the page title when the H5 description is empty, and the
        // share call below applies the same rule again.
        shareHelper.setQQZoneShareInfo(activity.mTitle,
                TextUtils.isEmpty(activity.mH5Description) ? activity.mTitle : activity.mH5Description);

        // One fixed image URL serves as both image arguments of the share call, and the page's
        // source URL is the shared link.
        String imageString = "http://images.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png";
        shareHelper.share(null,
                activity.mTitle,
                imageString,
                activity.mTitle,
                TextUtils.isEmpty(activity.mH5Description) ? activity.mTitle : activity.mH5Description,
                imageString,
                activity.mSourceUrl, null);

    }
}
