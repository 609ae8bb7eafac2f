/*
 * Shows the signed-in doctor's homepage. The header (avatar, name, title, fan count and optional
 * promotion text) is filled at once from the cached session and badge data. A blocking request
 * then fetches the doctor's detail, which is parsed into HomepageData and handed to
 * RegInfoListener. HomepageData's nested models map the JSON for priced services, family-doctor
 * info and rating indexes. Tapping the button or the service layout opens a confirm dialog whose
 * positive button goes to SubmitCertListener. gotoAppMarket opens a store page and falls back to a
 * web download page.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager.UserCenterResult;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;

@ContentView(id = R.layout.activity_doctor_homepage)
public class DoctorHomepageActivity extends CYDoctorNetworkActivity {

    @ViewBinding(idStr = "doctor_homepage_avatar")
    private WebImageView mImageAvatar;

    @ViewBinding(idStr = "doctor_homepage_text_name")
    private TextView mTextName;

    @ViewBinding(idStr = "doctor_homepage_text_title")
    private TextView mTextTitle;

    @ViewBinding(idStr = "doctor_homepage_text_good_at")
    TextView mTextGoodAt;

    @ViewBinding(idStr = "doctor_homepage_text_fans")
    private TextView mTextFans;

    @ViewBinding(idStr = "doctor_homepage_image_text")
    ImageView mImageText;
    @ViewBinding(idStr = "doctor_homepage_image_phone")
    ImageView mImagePhone;
    @ViewBinding(idStr = "doctor_homepage_image_homedoctor")
    ImageView mImageHomedoctor;
    @ViewBinding(idStr = "doctor_homepage_image_add")
    ImageView mImageAdd;

    @ViewBinding(idStr = "doctor_homepage_recommend_text")
    TextView mRecommendText;
    @ViewBinding(idStr = "doctor_homepage_price_text")
    TextView mPriceText;
    @ViewBinding(idStr = "doctor_homepage_recommend_phone")
    TextView mRecommendPhone;
    @ViewBinding(idStr = "doctor_homepage_price_phone")
    TextView mPricePhone;
    @ViewBinding(idStr = "doctor_homepage_recommend_homedoctor")
    TextView mRecommendHomedoctor;
    @ViewBinding(idStr = "doctor_homepage_price_homedoctor")
    TextView mPriceHomedoctor;
    @ViewBinding(idStr = "doctor_homepage_recommend_add")
    TextView mRecommendAdd;
    @ViewBinding(idStr = "doctor_homepage_price_add")
    TextView mPriceAdd;

    @ViewBinding(idStr = "doctor_homepage_ad")
    private TextView mTextAdvertisement;

    @ViewBinding(idStr = "doctor_homepage_attitude_rate")
    TextView mRateAttitude;
    @ViewBinding(idStr = "doctor_homepage_attitude_hint")
    TextView mHintAttitude;
    @ViewBinding(idStr = "doctor_homepage_medicine_rate")
    TextView mRateMedicine;
    @ViewBinding(idStr = "doctor_homepage_medicine_hint")
    TextView mHintMedicine;
    @ViewBinding(idStr = "doctor_homepage_recommend_rate")
    TextView mRateRecommend;
    @ViewBinding(idStr = "doctor_homepage_recommend_hint")
    TextView mHintRecommend;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.doctor_homepage_title));

        UserSession user = UserSession.getUser(this);
        UserCenterResult result = user.getBadgeManager().getUserCenterResult();
        // The stored doctor image value is turned into a full media URL before it is loaded.
        mImageAvatar.setImageURL(ServerConfig.getMediaImageUrl(user.getDoctorImage()), this);
        mTextName.setText(user.getDisplayName());
        mTextTitle.setText(user.getTitle());
        // String.valueOf makes sure setText gets text; if the count is an int, passing it straight
        // in would be read as a string resource id.
        mTextFans.setText(String.valueOf(result.mFansCount));

        // The advertisement view is made visible only when promotion text exists; otherwise it
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(result.mPromotionInfo)) {
            mTextAdvertisement.setText(result.mPromotionInfo);
            mTextAdvertisement.setVisibility(View.VISIBLE);
        }

        // Called after the cached header is filled, so that header shows while the network request
        // runs.
        loadData();
    }


    /**
     * Both view ids share this one handler.
     */
    @ClickResponder(idStr = { "doctor_homepage_button", "doctor_homepage_layout_service" })
    private void showDialog(View v) {
        // The positive button hands off to SubmitCertListener; the cancel button has a null
        // listener, so it only dismisses the dialog.
        DialogInterface.OnClickListener submitListener = new SubmitCertListener(this);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.doctor_homepage_full_title)
                .setMessage(R.string.doctor_homepage_full_content)
                .setPositiveButton(R.string.doctor_homepage_full_button, submitListener)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
    }

    /**
     * Left empty: a retry request from the base class does nothing on this screen.
     */
    @Override
    public void retryLoadingList() {
    }

    /**
     * Tries the store's market: URI first. If startActivity throws, for example because no app
     * handles that scheme, the same intent is re-aimed at the web download page.
     */
    final void gotoAppMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse("market://details?id=me.garsavio.GarsavioDoctor"));
            startActivity(intent);
        } catch (Exception ex) {
            intent.setData(Uri.parse("http://www.clinicapp.example/download/app/latest/"));
            startActivity(intent);
        }
    }

    private void loadData() {
        // The doctor id is placed in the path, so id "123" gives "/api/v4/doctor/123/detail".
        String requestUrl = String.format(Locale.getDefault(), "/api/v4/doctor/%s/detail",
                UserSession.getDocId());
        ApiRequest request = new ApiRequest(requestUrl, HomepageData.class, new RegInfoListener(this));
        // Sent as a blocking operation that shows the loading hint text while it runs; the parsed
        // result is delivered to RegInfoListener.
        getScheduler().sendBlockOperation(this, request, getString(R.string.loading_hint));
    }

    public static class HomepageData extends JsonModel {

        /**
         * Expected names of the rating entries by index: 0 recommendation index, 1 service
         * attitude, 2 medical skill; getDetail looks entries up with these.
         */
        public static final String[] NAMES = { "推荐指数", "服务态度", "医术水平" };

        @JsonField(key = "graph")
        public ServicePrice mText;

        @JsonField(key = "telephone")
        public ServicePrice mPhone;

        @JsonField(key = "add_hsp_reg")
        public ServicePrice mAddHspReg;

        @JsonField(key = "family_doc")
        public FamilyDoctorInfo mFamilyDoctor;

        @JsonField(key = "index")
        public ArrayList<ServiceDetail> mDetails;

        @JsonField(key = "good_at")
        public String mGoodAt;

        /**
         * Returns the entry at position id when its name matches NAMES[id]; otherwise it scans for
         * the first entry with that name, and returns a fresh empty ServiceDetail if none matches.
         * For example, with id 1 and list order [服务态度, 推荐指数, 医术水平], position 1 holds 推荐指数, so the
         * scan returns position 0. mDetails must be non-null and hold more than id entries, and id
         * must be 0 to 2, or the first get throws.
         */
        public ServiceDetail getDetail(int id) {
            if (!mDetails.get(id).mDoctorName.equals(NAMES[id])) {
                for (ServiceDetail detail : mDetails) {
                    if (detail.mDoctorName.equals(NAMES[id])) {
                        return detail;
                    }
                }
            } else {
                return mDetails.get(id);
            }

            return new ServiceDetail();
        }

        /**
         * The default values here (empty strings and trend true) are also what getDetail returns
         * when no entry matches.
         */
        public static final class ServiceDetail extends JsonModel {
            @JsonField(key = "name")
            public String mDoctorName = "";

            @JsonField(key = "rate")
            public String mDoctorRate = "";

            @JsonField(key = "hint")
            public String mHint = "";

            @JsonField(key = "trend")
            public boolean mTrend = true;
        }

        public static final class ServicePrice extends JsonModel {
            @JsonField(key = "price")
            public int mPrice = -1;

            @JsonField(key = "rate")
            public String mRate = "";

            @JsonField(key = "purchase_num")
            public int mPurchaseNum = 0;
        }

        public static final class FamilyDoctorInfo extends JsonModel {

            @JsonField(key = "rate")
            public String mRate = "";

            @JsonField(key = "purchase_num")
            public int mPurchaseNum = 0;

            @JsonField(key = "price")
            FamilyDoctorPriceInfo mPrice;

            public static final class FamilyDoctorPriceInfo extends JsonModel {

                @JsonField(key = "fweek_price")
                public int mFWeekPrice;
            }
        }
    }
}
