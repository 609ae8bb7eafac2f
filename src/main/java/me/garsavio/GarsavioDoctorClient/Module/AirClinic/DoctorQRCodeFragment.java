/*
 * Shows the doctor's business card (avatar, name, title, hospital and QR code image) and shares it
 * to social platforms. The views are refilled from the session on every resume. The share button
 * builds Chinese text from the clinic and display names and passes it, together with the QR URL,
 * homepage URL and avatar, to a SocialShareManager created lazily on first use. The fragment
 * registers itself for Weibo callbacks, which report the outcome as toasts. Activity results
 * forwarded by the host activity reach the share manager before the base class.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager.UserCenterResult;
import me.garsavio.GarsavioDoctorClient.Module.SNS.SocialShareManager;
import me.garsavio.GarsavioDoctorClient.Module.SNS.SocialShareManager.ShareListener;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 二维码分享界面
 *
 */
@ContentView(id = R.layout.fragment_doctor_qr_code)
@ActivityMarker
public class DoctorQRCodeFragment extends CYDoctorNetworkFragment implements ShareListener {

    @ViewBinding(idStr = "doctor_qrcode_webimageview_avatar")
    protected WebImageView mAvatarView;

    @ViewBinding(idStr = "doctor_qrcode_textview_name")
    protected TextView mNameView;

    @ViewBinding(idStr = "doctor_qrcode_textview_title")
    protected TextView mClinicTitleView;

    @ViewBinding(idStr = "doctor_qrcode_textview_hospital")
    protected TextView mHospitalView;

    @ViewBinding(idStr = "doctor_qrcode_webimageview_qrcode")
    protected WebImageView mQRCodeView;

    @ViewBinding(idStr = "doctor_qrcode_layout_share_content")
    protected View mShareContentView;

    /**
     * Stays null until the first share, so earlier activity results skip it.
     */
    private SocialShareManager mSocialShareManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSocialShareManager != null) {
            mSocialShareManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Filling the views here rather than once means session values changed while the user was
        // away show up on return.
        super.onResume();

        getNavigationBar().setTitle("我的名片");
        UserSession user = UserSession.getUser(getActivity());
        UserCenterResult userCenterResult = user.getBadgeManager().getUserCenterResult();
        // Unlike the homepage screen, the raw doctor image value is used here without converting
        // it to a media URL.
        mAvatarView.setImageURL(user.getDoctorImage(), getActivity());
        mNameView.setText(user.getDisplayName());
        mClinicTitleView.setText(user.getTitle());
        mHospitalView.setText(user.getHospital());
        mQRCodeView.setImageURL(userCenterResult.mQRCodeUrl, getActivity());
    }

    @ClickResponder(idStr = "doctor_qrcode_textview_share")
    protected void share(View v) {
        UserSession user = UserSession.getUser(getActivity());
        UserCenterResult userCenterResult = user.getBadgeManager().getUserCenterResult();
        // Without a QR URL nothing is shared and a toast is shown instead, because that URL is one
        // of the share inputs.
        if (TextUtils.isEmpty(userCenterResult.mQRCodeUrl)) {
            Toast.makeText(getActivity(), R.string.qr_code_empty, Toast.LENGTH_SHORT).show();
        } else {
            // Created once and reused for later shares and for result forwarding.
            if (mSocialShareManager == null) {
                mSocialShareManager = new SocialShareManager(getActivity());
            }

            // shareContent ends with a lead-in phrase for the homepage link; summary is the same
            // sentence without it.
            String shareContent = String.format(Locale.getDefault(), "我开通了%s个人诊所，大家可以通过图文、电话方式等方式向我咨询，也可与我进行长期联系。我的诊所主页", user.getClinicName());
            // A display name "A" yields the title "A医生的个人诊所".
            String shareTitle = String.format(Locale.getDefault(), "%s医生的个人诊所", user.getDisplayName());
            String summary = String.format(Locale.getDefault(), "我开通了%s个人诊所，大家可以通过图文、电话方式等方式向我咨询，也可与我进行长期联系。", user.getClinicName());
            String url = userCenterResult.mDoctorHomeUrl;
            String thumbUrl = user.getDoctorImage();
            // Registered before each share so the Weibo outcome comes back to onWeiboShareFailed
            // or onWeiboShareOK.
            mSocialShareManager.setSinaWeiboShareCallback(this);

            mSocialShareManager.share(null, shareContent, userCenterResult.mQRCodeUrl, shareTitle, summary, thumbUrl, url, null);
        }
    }

    @Override
    public void onWeiboShareDidStart() {}

    @Override
    public void onWeiboShareFailed(String errMsg) {
        showToast("分享失败");
    }

    @Override
    public void onWeiboShareOK() {
        showToast("分享成功");
    }

    /**
     * Left empty: this screen has nothing to reload when asked to retry.
     */
    @Override
    public void retryLoadingList() {
    }
}
