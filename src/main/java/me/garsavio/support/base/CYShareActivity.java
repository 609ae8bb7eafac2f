/*
 * Base activity that shows a share label on the right of the action bar and shares a link, a
 * description and an image through ShareHelper. onShare asks the subclass for the link and the
 * description each time, so these can change between shares. Both images start as the same default
 * icon. Results go to a ShareCallbackAdapter built with this activity, and onShareResult is an
 * empty hook for subclasses.
 */
package me.garsavio.support.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.share.callback.ShareCallback;
import me.garsavio.support.R;
import me.garsavio.support.utils.ShareHelper;

/**
 * 分享的基类
 * 点击标题栏右侧的分享文字时分享链接和图片
 */
public abstract class CYShareActivity extends CYBaseCompatActivity {

    /**
     * Default value for both the large and the small share image.
     */
    private final String SHARE_ICON_URL = "http://media.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png";
    protected TextView rightNavTv = null;
    private ShareHelper mSocialShareManager;

    private String mImage = SHARE_ICON_URL;
    private String mMiniImage = SHARE_ICON_URL;
    protected String mDescription = null;
    protected String mShareURL = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSocialShareManager = new ShareHelper(CYShareActivity.this);

        rightNavTv = getCYClinicActionBar().getRightText();
        rightNavTv.setVisibility(View.VISIBLE);
        rightNavTv.setText(getString(R.string.share));
        rightNavTv.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * 设置是否显示分享图标
     *
     * @param isVisible 是否显示
     */
    protected void setShareVisible(boolean isVisible) {
        if (isVisible) {
            rightNavTv.setVisibility(View.VISIBLE);
        } else {
            rightNavTv.setVisibility(View.GONE);
        }
    }

    protected void onShareResult(boolean result) {
    }

    final void onShare() {
        mShareURL = onShareUrl();
        mDescription = onDescription();
        // Details for one share target are set first; the same description is then passed for
        // several text arguments of share.
        mSocialShareManager.setQQZoneShareDetail(mDescription, mShareURL, mMiniImage);
        mSocialShareManager.share(null, mDescription, mImage, mDescription, mDescription, mMiniImage, mShareURL, null);
        mSocialShareManager.setShareCallback(mShareCallback);
    }


    protected  abstract  String  onDescription();

    protected  abstract  String  onShareUrl();

    private ShareCallback mShareCallback = new ShareCallbackAdapter(this);

}
