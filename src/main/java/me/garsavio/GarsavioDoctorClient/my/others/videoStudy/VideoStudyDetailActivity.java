/*
 * Screen for one video-study entry. It shows a cover image sized to the screen width, the video
 * title, a comment page in an embedded web view fragment, and a share action only when the launch
 * extras allow it. Its fields are annotated to be filled from the layout and the launch extras.
 * onCreate then runs initView, which sets the screen title, the cover, the title text and the
 * comment page, in that order. Taps on the cover and on the share text, and the image load
 * results, go to separate listener classes that each receive this activity.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CommonWebViewFragment;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(
    id = R.layout.activity_video_study_detail
)
public class VideoStudyDetailActivity extends CYBaseCompatActivity {
    static String VIDEO_SHARE_CONTENT = "知名心血管专家倾囊讲授一线临床经验和最新中外指南，戳这里观看！";
    @ViewBinding(
        id = R.id.video_study_image
    )
    protected WebImageView mVideoImage;
    @ViewBinding(
        id = R.id.video_study_image_layor
    )
    protected ImageView mVideoImageLayor;
    @ViewBinding(
        id = R.id.video_study_image_tip
    )
    protected ImageView mVideoImageTip;
    @ViewBinding(
        id = R.id.fragment_video_study_comment_webview
    )
    protected CommonWebViewFragment mCommentWebView;
    @IntentArgs(
        key = "ARG_WEB_URL"
    )
    protected String mCommentUrl;
    @IntentArgs(
        key = "key_image_uri"
    )
    protected String mImageUrl;
    @IntentArgs(
        key = "c3"
    )
    protected String mTitle;
    @IntentArgs(
        key = "ARG_ID"
    )
    protected String mVideoId;
    @IntentArgs(
        key = "show_share"
    )
    protected boolean mCanShare;
    @ViewBinding(
        id = R.id.video_title_tv
    )
    protected TextView mTitleView;

    public VideoStudyDetailActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mVideoImage, mVideoImageLayor, mTitleView and mCommentWebView directly, so
        // all of them must already be bound when it runs after super.onCreate.
        this.initView();
    }

    private void initView() {
        this.setTitle(R.string.video_study_detail_title);
        this.initVideoImage();
        this.mTitleView.setText(this.mTitle);
        this.initCommentWebView();
        // mCanShare is false unless the "show_share" extra was true, so by default the action
        // bar's right text is left untouched.
        if(this.mCanShare) {
            this.initVideoShare();
        }

    }

    private void initVideoShare() {
        // The action bar's right text view is made visible and its taps go to
        // VideoStudyDetailShareListener, which is given this activity.
        TextView rightText = this.getCYClinicActionBar().getRightText();
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享");
        rightText.setOnClickListener(new VideoStudyDetailShareListener(this));
    }

    private void initVideoImage() {
        // The cover image and its overlay use a 16:9 height for the screen width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.mVideoImage.getLayoutParams();
        layoutParams.height = DeviceInfo.getInstance(GarsavioDoctorApp.getAppContext()).getW16ToH9(this.getResources());
        // The cast assumes the cover's parent is a RelativeLayout, and the overlay receives the
        // same params object, so the two views share one height.
        this.mVideoImage.setLayoutParams(layoutParams);
        this.mVideoImageLayor.setLayoutParams(layoutParams);
        VideoStudyDetailImageListener imageListener = new VideoStudyDetailImageListener(this);
        // The placeholder and error images are set before setImageURL so that they apply to this
        // load; results are reported to VideoStudyDetailImageListener.
        this.mVideoImage.setDefaultResourceId(R.drawable.default_placeholder_image);
        this.mVideoImage.setErrorResourceId(R.drawable.default_error_placeholder_image);
        this.mVideoImage.setImageURL(this.mImageUrl, GarsavioDoctorApp.getAppContext(), imageListener);
        this.mVideoImage.setOnClickListener(new VideoStudyDetailPlayListener(this));
    }

    private void initCommentWebView() {
        // The client is set before any load, so the first comment page already passes through
        // CommentWebViewClient. With no network only a toast is shown, and nothing in this class
        // loads the page later.
        this.mCommentWebView.setWebViewClient(new CommentWebViewClient(this));
        if(!NetworkUtils.getNetworkState(this)) {
            this.showToast(R.string.network_unavailable_error);
        } else {
            this.mCommentWebView.loadUrl(this.mCommentUrl);
        }

    }
}
