/*
 * Shares a fixed title and text from a RankListActivity through ShareHelper when clicked. Title
 * and content are fixed when the listener is built. The link is read from the activity's
 * mSourceUrl at click time, so a value changed after construction is still used.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.utils.ShareHelper;

class ShareClickListener implements View.OnClickListener {
    final RankListActivity activity;
    final ShareHelper shareHelper;
    final String shareContent;
    final String shareTitle;

    ShareClickListener(RankListActivity activity, ShareHelper shareHelper, String shareTitle, String shareContent) {
        this.activity = activity;
        this.shareHelper = shareHelper;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The QQ Zone share info is set on the same helper before share is called, and the title
        // is passed both as the title and as a later text argument.
        shareHelper.setQQZoneShareInfo(shareTitle, shareContent);
        shareHelper.share(null, shareTitle, "http://images.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png",
                shareTitle, shareContent,
                "http://images.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png",
                activity.mSourceUrl, null);
    }
}
