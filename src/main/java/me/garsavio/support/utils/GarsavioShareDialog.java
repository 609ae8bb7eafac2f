/*
 * A full-width dialog at the bottom of the screen that offers four share targets, each passing the
 * stored texts and URLs to a ShareUtils method. Callers fill the fields through setInfo, and
 * optionally setQQZoneInfo, before the user taps a target. Every tap first checks connectivity.
 * With no network it shows a toast and keeps the dialog open; otherwise it shares and dismisses.
 */
package me.garsavio.support.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.share.ShareUtils;
import me.garsavio.share.callback.ShareCallback;
import me.garsavio.support.R;
import me.garsavio.support.base.CYBaseDialogFragment;
import me.garsavio.support.network.NetworkUtils;

@ContentView(idStr = "dialog_garsavio_share")
public class GarsavioShareDialog extends CYBaseDialogFragment {

    private String mWeiboShareContent;
    private String mWeiboShareImageUrl;
    private String mWxChatTitle;
    private String mWxChatContent;
    private String mWxChatImageUrl;
    private String mWxChatPageUrl;
    private String mWxChatExtraInfo;
    /**
     * The Qzone title and content start empty rather than null. An empty content falls back to
     * mWxChatContent when shared.
     */
    private String mQQZoneTitle = "";
    private String mQQZoneContent = "";
    private String mQQZoneImageUrl;
    /**
     * Passed unchanged to every ShareUtils call; it stays null unless setInfo supplies one.
     */
    private ShareCallback mShareCallback = null;

    /**
     * Stores the texts and URLs used by all four targets. The Wx image and page URLs also serve
     * the Qzone target, and the page URL serves the Weibo target too.
     */
    public void setInfo(final String weiboShareContent, final String weiboShareImageUrl,
            final String wxChatTitle, final String wxChatContent, final String wxChatImageUrl,
            final String wxChatPageUrl, final String wxChatExtraInfo,
            final ShareCallback shareCallback) {
        mWeiboShareContent = weiboShareContent;
        mWeiboShareImageUrl = weiboShareImageUrl;
        mWxChatTitle = wxChatTitle;
        mWxChatContent = wxChatContent;
        mWxChatImageUrl = wxChatImageUrl;
        mWxChatPageUrl = wxChatPageUrl;
        mWxChatExtraInfo = wxChatExtraInfo;
        mShareCallback = shareCallback;
    }

    /**
     * Leaves the image and page URL alone; the Qzone target uses mWxChatImageUrl and
     * mWxChatPageUrl.
     */
    public void setQQZoneInfo(final String title, final String content) {
        mQQZoneTitle = title;
        mQQZoneContent = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs here, before the dialog is created, so that STYLE_NO_TITLE and the theme
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme_Fix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The fragment must be shown as a dialog, since getDialog() supplies the window. Gravity
        // BOTTOM with MATCH_PARENT width pins a full-width sheet to the screen's bottom edge.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return view;
    }

    @ClickResponder(idStr = "dialog_tv_qzone_share")
    protected void onQzoneShareClicked(View view) {

        if (!NetworkUtils.getNetworkState(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_not_available,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The fallback is written into the field, so it stays for later taps even if
            // setQQZoneInfo is not called again.
            if (TextUtils.isEmpty(mQQZoneContent)) {
                mQQZoneContent = mWxChatContent;
            }
            ShareUtils.shareToQzone(getActivity(), mQQZoneTitle, mWxChatImageUrl, mQQZoneContent,
                    mWxChatPageUrl, mShareCallback);
            dismiss();
        }
    }

    @ClickResponder(idStr = "dialog_tv_wx_share")
    protected void onWXShareClicked(View view) {

        if (!NetworkUtils.getNetworkState(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_not_available,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The chat and friends targets send the same title, image, content and page URL and
            // differ only in the ShareUtils method they call.
            ShareUtils.shareToWeixin(getActivity(), mWxChatTitle, mWxChatImageUrl, mWxChatContent,
                    mWxChatPageUrl, mShareCallback);
            dismiss();
        }
    }

    @ClickResponder(idStr = "dialog_tv_friends_share")
    protected void onFrendsShareClicked(View view) {

        if (!NetworkUtils.getNetworkState(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_not_available,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            ShareUtils.shareToWeixinFriends(getActivity(), mWxChatTitle, mWxChatImageUrl,
                    mWxChatContent, mWxChatPageUrl, mShareCallback);
            dismiss();
        }
    }

    @ClickResponder(idStr = "dialog_tv_weibo_share")
    protected void onWeiboShareClicked(View view) {
        if (!NetworkUtils.getNetworkState(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_not_available,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Weibo gets no title. It sends its own image and content together with
            // mWxChatPageUrl.
            ShareUtils.shareToWeibo(getActivity(), mWeiboShareImageUrl, mWeiboShareContent,
                    mWxChatPageUrl, mShareCallback);
            dismiss();
        }
    }
}
