/*
 * Binder for VideoServiceAcceptActivity: it finds the layout by name, attaches the accept and
 * hang-up click listeners, fills the annotated view fields, and copies the call extras into the
 * activity. Field names and keys here must match the annotations and the extras that the accept
 * method sends on to the live activity.
 */
package me.garsavio.video.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.video.api.CallInfo;

/**
 * The type bound lets one processor serve the activity and any subclass of it.
 */
public class VideoServiceAcceptActivity$$Processor<T extends VideoServiceAcceptActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
      // The layout is looked up by resource name at run time, so renaming the layout file breaks
      // this lookup without any compile error.
      return target.getResources().getIdentifier("fragment_video_service_accept", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view = null;
        // A listener is attached only when the view is found; a missing id leaves that button
        // without a click handler.
        view = getView(target, "video_service_accept_btn_accept", null);
        if (view != null) {
            view.setOnClickListener(new AcceptClickListener(this, target));
        }
        view = getView(target, "video_service_accept_btn_hangup", null);
        if (view != null) {
            view.setOnClickListener(new HangupClickListener(this, target));
        }
        // The current field value is passed as the third argument, and the result is cast to the
        // declared type, so a view of another class under the same id would throw
        // ClassCastException.
        target.mAcceptBtn = (Button) getView(target, "video_service_accept_btn_accept", target.mAcceptBtn);
        target.mHangupBtn = (Button) getView(target, "video_service_accept_btn_hangup", target.mHangupBtn);
        target.mUserIcon = (RoundedImageView) getView(target, "video_service_accept_imageview_user_portrait", target.mUserIcon);
        target.mDocIcon = (RoundedImageView) getView(target, "video_service_accept_imageview_doc_portrait", target.mDocIcon);
        target.mUserName = (TextView) getView(target, "video_service_accept_textview_user_name", target.mUserName);
        target.mDocName = (TextView) getView(target, "video_service_accept_textview_doc_name", target.mDocName);
    }

    /**
     * Copies intent extras into the activity's fields, using the same keys that accept puts into
     * the intent for the live screen.
     */
    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With null extras every field keeps its current value.
        if (extras != null) {
            if (extras.containsKey("mtc_user_data")) {
                // Assigned only when the key is present, so a missing key keeps the earlier value
                // instead of setting it to null.
                target.mVideoLiveInfo = (CallInfo) extras.get("mtc_user_data");
            }
            // The current field values serve as defaults, so an absent "extra_call_id" leaves
            // mCallId unchanged (0 on a new instance).
            target.mIsVideo = extras.getBoolean("extra_video", target.mIsVideo);
            target.mCallId = extras.getInt("extra_call_id", target.mCallId);
        }
    }

}
