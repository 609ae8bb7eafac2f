/*
 * Shows a doctor's revisit card screen. On creation it reads the user session, adds a share text
 * to the action bar, and sends a blocking request whose JSON maps onto ExaminationCardInfo. The
 * parsed info sits in mExaminationCardInfo. updateUI passes its QR code and guide URLs to the
 * embedded QR fragment. onShare builds share titles from the user's display name and hands the
 * share URLs to ShareHelper. Both onShare and the card data rely on onCreate having set mUser
 * first.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.share.callback.ShareCallback;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.ShareHelper;

@ContentView(id = R.layout.activity_examination)
public class ExaminationCardActivity extends CYBaseCompatActivity implements ShareCallback {

    @ViewBinding(id = R.id.examination_card)
    ExaminationCardQRFragment mQRScan;

    /**
     * Stays null until a response is stored here. onShare skips sharing while it is null, but
     * updateUI reads it with no check, so it must be set before updateUI runs.
     */
    ExaminationCardInfo mExaminationCardInfo = null;

    private ShareHelper mSocialShareManager = null;

    private UserSession mUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.electric_card_title);

        this.mUser = UserSession.getUser(this);

        // The right-hand action bar text is made visible and relabelled as the share entry. Its
        // clicks go to ShareClickListener, which is given this activity.
        getCYClinicActionBar().getRightText().setVisibility(View.VISIBLE);
        getCYClinicActionBar().getRightText().setText(R.string.share);
        getCYClinicActionBar().getRightText().setOnClickListener(new ShareClickListener(this));

        this.loadDataFromServer();
    }

    final void onShare() {
        // Sharing needs both a page URL and a picture URL. If either is null or empty, the tap
        // does nothing and shows no message.
        if (mExaminationCardInfo != null
                && !TextUtils.isEmpty(mExaminationCardInfo.share_url)
                && !TextUtils.isEmpty(mExaminationCardInfo.share_url_picture)) {
            // The helper is built on the first successful share check and reused for later shares.
            if (mSocialShareManager == null) {
                mSocialShareManager = new ShareHelper(this);
            }
            // Both texts insert the doctor's display name into a fixed Chinese template. The long
            // one serves as the title and the short one as the WeChat text.
            String title = String.format(Locale.getDefault(),
                    "领取%s医生的私人医生复诊卡（免费48小时图文咨询+15分钟电话咨询）",
                    this.mUser.getDisplayName());
            String wxShareText = String.format(Locale.getDefault(),
                    "%s医生的私人医生复诊卡", this.mUser.getDisplayName());

            String share_url = mExaminationCardInfo.share_url;
            mSocialShareManager.setShareCallback(this);
            mSocialShareManager.setQQZoneShareDetail(title, mExaminationCardInfo.share_url, mExaminationCardInfo.share_url_picture);

            // Passes the long title twice, the short text once, the share picture, the doctor's
            // image and the page URL, with the first and last slots set to null.
            mSocialShareManager.share(
                    null, title, mExaminationCardInfo.share_url_picture,
                    wxShareText, title, this.mUser.getDoctorImage(), share_url,
                    null);
        }
    }

    private void loadDataFromServer() {
        ObjectRequest getRequest = new ObjectRequest("/clinic/v4/doctor_pull_user/revisit_card/",
                ExaminationCardInfo.class, new ExaminationCardInfoCallback(this));

        // Sent as a blocking operation that shows the loading hint. The response is parsed into
        // ExaminationCardInfo and handed to ExaminationCardInfoCallback, which is given this
        // activity.
        getScheduler().sendBlockOperation(this, getRequest, getString(R.string.loading_hint));
    }

    final void updateUI() {
        this.mQRScan.setUrl(mExaminationCardInfo.qr_code_url, mExaminationCardInfo.electronic_card_how_url);
    }

    @Override
    protected boolean showBackBtn() {
        return true;
    }

    @Override
    public void onShareReturn() {
    }

    @Override
    public void onShareFailed(String message) {
    }

    /**
     * Each field is filled from the JSON key named in its annotation. Keys absent from the
     * response leave the field null. tel_num_tip_url is never read in this class.
     */
    public static class ExaminationCardInfo {
        @JsonField(key = "qr_code_pic_url")
        public String qr_code_url;
        @JsonField(key = "net_card_introduction")
        public String electronic_card_how_url;
        @JsonField(key = "qr_share_url")
        public String share_url;
        @JsonField(key = "picture_share_url")
        public String share_url_picture;
        @JsonField(key = "phone_card_introduction")
        public String tel_num_tip_url;
    }
}
