/*
 * Wires the live-video screen to its layout and views by resource name. layoutResource looks up
 * the layout id in the running package. bindViewsInternal first attaches click listeners to the
 * chat switch, hang-up and camera-switch views. It then assigns each annotated view field from
 * getView, passing the field's current value along.
 */
package me.garsavio.video.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoServiceLiveActivity$$Processor<T extends VideoServiceLiveActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T object, Context context){
            // The layout is looked up by name in the package named by the context; getIdentifier
            // returns 0 when no layout of that name exists.
            return object.getResources().getIdentifier("activity_video_inquiry", "layout",
                    context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T object) {
        View view;

        // A view that getView returns as null gets no listener, and the later field assignment for
        // the same id still runs.
        view = getView(object, "video_switch_graptext", null);
        if (view != null) {
            view.setOnClickListener(new GrapTextClickListener(this, object));
        }

        view = getView(object, "video_hangup", null);
        if (view != null) {
            view.setOnClickListener(new HangupDialogClickListener(this, object));
        }

        view = getView(object, "video_switch_camera", null);
        if (view != null) {
            view.setOnClickListener(new CameraSwitchClickListener(this, object));
        }

        // The field's current value is passed as the last argument, so getView receives the
        // existing reference along with the id name.
        object.mViewMain = (ViewGroup) getView(object, "video_main",
                object.mViewMain);
        object.mCountTimeTv = (TextView) getView(object, "video_time_countdown",
                object.mCountTimeTv);
        object.mFunctionPanel = getView(object, "video_live_function",
                object.mFunctionPanel);
        object.mSwitchGrapText = getView(object, "video_switch_graptext",
                object.mSwitchGrapText);
        object.mTipRedDot = getView(object, "tip_red_dot", object.mTipRedDot);
        object.mHangUp = getView(object, "video_hangup", object.mHangUp);
        object.mSwitchCamera = getView(object, "video_switch_camera",
                object.mSwitchCamera);
    }

}
