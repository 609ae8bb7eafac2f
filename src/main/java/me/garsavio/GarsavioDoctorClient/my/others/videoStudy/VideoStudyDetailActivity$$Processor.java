/*
 * Wires up a VideoStudyDetailActivity: it supplies the layout, fills the view and fragment fields,
 * and copies the launch extras into the fields, using the same ids and keys that the activity's
 * annotations declare.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.CommonWebViewFragment;
import me.garsavio.support.widget.image.WebImageView;

public class VideoStudyDetailActivity$$Processor<T extends VideoStudyDetailActivity> extends ActivityProcessor<T> {
    public VideoStudyDetailActivity$$Processor() {
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_video_study_detail;
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Each lookup passes in the field's current value. The comment area is a support-library
        // fragment, so it is fetched with getV4Fragment rather than getView.
        activity.mVideoImage = (WebImageView)this.getView(activity, R.id.video_study_image, activity.mVideoImage);
        activity.mVideoImageLayor = (ImageView)this.getView(activity, R.id.video_study_image_layor, activity.mVideoImageLayor);
        activity.mVideoImageTip = (ImageView)this.getView(activity, R.id.video_study_image_tip, activity.mVideoImageTip);
        activity.mCommentWebView = (CommonWebViewFragment)this.getV4Fragment(activity, R.id.fragment_video_study_comment_webview, activity.mCommentWebView);
        activity.mTitleView = (TextView)this.getView(activity, R.id.video_title_tv, activity.mTitleView);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        // Null extras leave every field unchanged; otherwise each read falls back to the field's
        // current value, so a missing key such as "show_share" keeps mCanShare as it was.
        if(extras != null) {
            activity.mTitle = extras.getString("c3", activity.mTitle);
            activity.mCommentUrl = extras.getString("ARG_WEB_URL", activity.mCommentUrl);
            activity.mVideoId = extras.getString("ARG_ID", activity.mVideoId);
            activity.mImageUrl = extras.getString("key_image_uri", activity.mImageUrl);
            activity.mCanShare = extras.getBoolean("show_share", activity.mCanShare);
        }

    }
}
