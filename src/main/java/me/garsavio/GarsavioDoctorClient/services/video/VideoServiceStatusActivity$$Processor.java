/*
 * Connects VideoServiceStatusActivity to its layout, intent extras and views. parseExtrasInternal
 * copies five string extras into the activity's fields, and bindViewsInternal attaches a
 * RefuseClickListener to the refuse button, then fills each view field, including the window
 * content view that the activity hides until data arrives.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class VideoServiceStatusActivity$$Processor<T extends VideoServiceStatusActivity>
        extends ActivityProcessor<T> {

    @Override
    @SuppressWarnings("unchecked")
    protected void parseExtrasInternal(T targetObj, Bundle extras) {
        // Each extra falls back to the field's current value, so a missing key_status keeps the
        // empty-string default while missing b2, d2, key_time or b9 stay null; a null bundle
        // leaves every field as it is.
        if (extras != null) {
            targetObj.mProblemId = extras.getString(
                        "b2", targetObj.mProblemId);
            targetObj.mId = extras.getString(
                        "d2", targetObj.mId);
            targetObj.mStatus = extras.getString(
                        "key_status", targetObj.mStatus);
            targetObj.mAppointTime = extras.getString(
                        "key_time", targetObj.mAppointTime);
            targetObj.mUsername = extras.getString(
                        "b9", targetObj.mUsername);
        }
    }

    @Override
    protected int layoutResource(T targetObj, Context context) {
        return R.layout.activity_video_service_status;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindViewsInternal(final T targetObj) {
        {
            // The listener is attached only if the refuse button exists in the layout; the same
            // view is also stored in mRefuseBtn below.
            View view = getView(targetObj, R.id.video_service_status_btn_refuse, null);
            if (view != null) {
                view.setOnClickListener(new RefuseClickListener(this, targetObj));
            }
        }
        // android.R.id.content is the platform's root content container, so hiding mContentView
        // hides the whole screen body.
        targetObj.mContentView = (View) getView(targetObj, android.R.id.content, targetObj.mContentView);
        targetObj.mStatusView = (TextView) getView(targetObj, R.id.video_service_status_tv_status, targetObj.mStatusView);
        targetObj.mTimeView = (TextView) getView(targetObj, R.id.video_service_status_tv_time, targetObj.mTimeView);
        targetObj.mDescView = (TextView) getView(targetObj, R.id.video_service_status_tv_desc, targetObj.mDescView);
        targetObj.mUserLayout = (ViewGroup) getView(targetObj, R.id.video_service_status_layout_user, targetObj.mUserLayout);
        targetObj.mUserAvatarView = (WebImageView) getView(targetObj, R.id.video_service_status_iv_user_avatar, targetObj.mUserAvatarView);
        targetObj.mUsernameView = (TextView) getView(targetObj, R.id.video_service_status_tv_username, targetObj.mUsernameView);
        targetObj.mConsultedView = (TextView) getView(targetObj, R.id.video_service_status_tv_consulted, targetObj.mConsultedView);
        targetObj.mRefuseBtn = (Button) getView(targetObj, R.id.video_service_status_btn_refuse, targetObj.mRefuseBtn);
    }

}
