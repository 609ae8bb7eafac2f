/*
 * Shows four program entries, each an image plus an introduction text, together with an
 * introduction image and a loading fragment. onCreate sets the title and sends
 * XinjieliDetailRequest while the loading fragment shows. updateUI sizes the images and reveals
 * the scroll view. Each click handler opens a URL from mDetail in CommonWebViewActivity40 with a
 * matching title, and does nothing while mDetail is null or that URL is empty. The tdgh image
 * opens the phone problem list instead for experts, and the video study image always opens the
 * video study list.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.others.videoStudy.VideoStudyListActivity;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneProblemListActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_xinjieli)
public class XinjieliActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.xinjieli_scrollview)
    protected ScrollView mScrollView;
    @ViewBinding(id = R.id.xinjieli_cfld_imageview)
    protected WebImageView mCfldImageview;
    @ViewBinding(id = R.id.xinjieli_patient_class_imageview)
    protected WebImageView mPatientClassImageView;
    @ViewBinding(id = R.id.xinjieli_tdgh_imageview)
    protected WebImageView mTdghImageview;
    @ViewBinding(id = R.id.xinjieli_video_study_imageview)
    protected WebImageView mVideoStudyImageview;
    @ViewBinding(id = R.id.xinjieli_introduction_imageview)
    protected WebImageView mIntroductionImageView;
    @ViewBinding(id = R.id.garsavio_loading_fragment)
    protected GarsavioLoadingFragment mGarsavioLoadingFragment;

    /**
     * Null until assigned; every click handler except onVideoClassClick checks it for null before
     * reading any URL.
     */
    XinjieliDetail mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.xinjieli_title));
        loadData();
    }

    final void loadData() {
        // The loading state is shown before the request goes out. loadData is package-private and
        // final, so classes in this package can call it again, and each call sends a fresh request
        // with a new XinjieliDetailCallback.
        mGarsavioLoadingFragment.showLoading();
        getScheduler().sendOperation(new XinjieliDetailRequest(new XinjieliDetailCallback(this)));
    }

    /**
     * Heights are set before the scroll view is made visible, so the images first appear at their
     * final size.
     */
    final void updateUI() {
        updateImageHeight(mCfldImageview);
        updateImageHeight(mPatientClassImageView);
        updateImageHeight(mTdghImageview);
        updateImageHeight(mVideoStudyImageview);
        updateIntrodutionHeight();
        mScrollView.setVisibility(View.VISIBLE);
    }

    private void updateIntrodutionHeight() {
        // The cast requires the introduction image to sit in a LinearLayout; any other parent's
        // params would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mIntroductionImageView.getLayoutParams();
        // The height comes from DeviceInfo.getWToH with the arguments 40 and 67, while the four
        // program images use 32 and 9.
        layoutParams.height = DeviceInfo.getInstance(getApplicationContext()).getWToH(getResources(), 40.0, 67.0);
        mIntroductionImageView.setLayoutParams(layoutParams);
    }
    private void updateImageHeight(WebImageView webImageView) {
        // The cast requires each program image to sit in a RelativeLayout, unlike the introduction
        // image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)webImageView.getLayoutParams();
        layoutParams.height = DeviceInfo.getInstance(getApplicationContext()).getWToH(getResources(), 32.0, 9.0);
        webImageView.setLayoutParams(layoutParams);
    }

    @ClickResponder(id = R.id.xinjieli_cfld_imageview)
    protected void onCfldClick(View view) {
        // A null detail or an empty URL makes the tap a no-op, so taps before the detail arrives
        // are ignored.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mCfldUrl)) {
            // NV.o takes key and value pairs: the URL goes under "url" and the page title under
            // "c3".
            NV.o(this, CommonWebViewActivity40.class,
                    "url",
                    mDetail.mCfldUrl, "c3",
                    getString(R.string.xinjieli_cfld_title));
        }
    }

    @ClickResponder(id = R.id.xinjieli_cfld_textview)
    protected void onCfldIntroductionClick(View view) {
        // The introduction link reuses the cfld title, so the program page and its introduction
        // open with the same header.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mAboutCfldUrl)) {
            NV.o(this, CommonWebViewActivity40.class,
                    "url",
                    mDetail.mAboutCfldUrl, "c3",
                    getString(R.string.xinjieli_cfld_title));
        }
    }

    @ClickResponder(id = R.id.xinjieli_patient_class_imageview)
    protected void onPatientClassClick(View view) {
        // Same guard as the cfld handler: a missing detail or an empty patient URL makes the tap a
        // no-op.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mPatientUrl)) {
            NV.o(this, CommonWebViewActivity40.class,
                    "url",
                    mDetail.mPatientUrl, "c3",
                    getString(R.string.xinjieli_patient_class_title));
        }
    }

    @ClickResponder(id = R.id.xinjieli_patient_class_textview)
    protected void onPatientClassIntroductionClick(View view) {
        // The introduction page reuses the patient class title.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mAboutPatientUrl)) {
            NV.o(this, CommonWebViewActivity40.class,
                    "url",
                    mDetail.mAboutPatientUrl, "c3",
                    getString(R.string.xinjieli_patient_class_title));
        }
    }

    @ClickResponder(id = R.id.xinjieli_tdgh_imageview)
    protected void onTdghClassClick(View view) {
        if (mDetail != null) {
            // Experts go straight to PhoneProblemListActivity with no extras, whatever mTdghUrl
            // holds; other users get the tdgh web page only when its URL is non-empty.
            if (mDetail.mIsExpert) {
                NV.o(this, PhoneProblemListActivity.class);
            } else {
                if (!TextUtils.isEmpty(mDetail.mTdghUrl)){
                    NV.o(this, CommonWebViewActivity40.class,
                            "url",
                            mDetail.mTdghUrl, "c3",
                            getString(R.string.xinjieli_tdgh_title));
                }
            }
        }
    }

    @ClickResponder(id = R.id.xinjieli_tdgh_textview)
    protected void onTdghIntroductionClick(View view) {
        // The introduction page reuses the tdgh title, and it does not depend on the expert flag.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mAboutTdghUrl)) {
            NV.o(this, CommonWebViewActivity40.class,
                    "url",
                    mDetail.mAboutTdghUrl, "c3",
                    getString(R.string.xinjieli_tdgh_title));
        }
    }

    @ClickResponder(id = R.id.xinjieli_video_study_imageview)
    protected void onVideoClassClick(View view) {
        // Unlike the other handlers, this one never reads mDetail, so it works before the detail
        // loads and after a failed load.
        NV.o(this, VideoStudyListActivity.class);
    }

    @ClickResponder(id = R.id.xinjieli_video_study_textview)
    protected void onVideoStudyIntroductionClick(View view) {
        // The video introduction still needs the detail, because its URL comes from
        // mAboutVideoUrl.
        if (mDetail != null && !TextUtils.isEmpty(mDetail.mAboutVideoUrl)) {
            NV.o(this, CommonWebViewActivity40.class,
                    "url",
                    mDetail.mAboutVideoUrl, "c3",
                    getString(R.string.xinjieli_video_study_title));
        }
    }

}
