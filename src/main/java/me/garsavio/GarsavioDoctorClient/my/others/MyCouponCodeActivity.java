/*
 * Shows the doctor's coupon code with their avatar and offers two actions: sharing the coupon
 * through ShareHelper, or sending it to the doctor's fans with a GET request whose JSON reply is
 * read into CouponResult. onCreate loads the current UserSession and fills the views, and
 * onShareClick reads that session afterwards. The coupon info comes from the "arg_data" extra and
 * may be absent, in which case the code view keeps its layout text and sharing does nothing.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.share.callback.ShareCallback;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.ShareHelper;
import me.garsavio.support.widget.image.RoundedImageView;

/**
 * 医生优惠券
 *
 */
@ContentView(id = R.layout.activity_coupon)
public class MyCouponCodeActivity extends CYBaseCompatActivity implements ShareCallback
{
    @IntentArgs(key = "arg_data")
    protected MyInformation.CouponInfo mCouponInfo = null;
    @ViewBinding(id = R.id.coupon_code)
    protected TextView mCouponCode;
    @ViewBinding(id = R.id.coupon_my_webiv_avatar)
    protected RoundedImageView mAvatar;

    /**
     * Created on the first share click and reused after that.
     */
    private ShareHelper mSocialShareManager = null;
    private UserSession mUser = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.coupon_title);

        // Kept in a field because onShareClick later reads the display name and image path from
        // it.
        mUser = UserSession.getUser(this);
        // The avatar is requested only when the session has a doctor image path, which
        // ServerConfig turns into a full media URL.
        if (!TextUtils.isEmpty(mUser.getDoctorImage()))
        {
            mAvatar.setImageURL(ServerConfig.getMediaImageUrl(mUser.getDoctorImage()), MyCouponCodeActivity.this);
        }
        if (mCouponInfo != null)
        {
            mCouponCode.setText(mCouponInfo.coupon_code);
        }
    }

    @ClickResponder(id = R.id.coupon_share)
    protected void onShareClick(View v)
    {
        if (mSocialShareManager == null)
        {
            mSocialShareManager = new ShareHelper(this);
        }
        if (mCouponInfo != null)
        {
            // The doctor's display name fills the first %s and the coupon code the second.
            String mContent = String.format(Locale.getDefault(), "使用%s医生的私人医生优惠券%s，即可在购买安康私人医生服务中节省100元", mUser.getDisplayName(), mCouponInfo.coupon_code);
            String mTitle = String.format(Locale.getDefault(), "%s医生的优惠券", mUser.getDisplayName());
            String mTargetUrl = mCouponInfo.share_click_url;
            mSocialShareManager.setShareCallback(this);
            // The content string is passed in two argument slots, and the doctor image is passed
            // as the raw path rather than through getMediaImageUrl.
            mSocialShareManager.share(null, mContent, mCouponInfo.share_pic_url, mTitle, mContent, mUser.getDoctorImage(), mTargetUrl, null);
        }
    }

    @ClickResponder(id = R.id.coupon_send_fans)
    protected void onSendFansClick(View v)
    {
        ObjectRequest operation = new ObjectRequest("/clinic/v4/coupon/doctor_dispatch_coupon_code_to_fans/", CouponResult.class, null, HttpMethod.GET, new CouponCodeResultListener(this));
        // Sent as a blocking operation with R.string.submitting as its message; the reply is
        // handled by CouponCodeResultListener.
        this.getScheduler().sendBlockOperation(this, operation, R.string.submitting);
    }

    @Override
    public void onShareReturn()
    {

    }

    @Override
    protected boolean showBackBtn()
    {
        return true;
    }

    @Override
    public void onShareFailed(String msg)
    {

    }

    /**
     * Holds the send-to-fans reply; success is a Boolean wrapper, so it can hold null.
     */
    public static class CouponResult
    {
        @JsonField(key = "error_msg")
        protected String mMsg;
        @JsonField(key = "success")
        protected Boolean success;
    }
}
