/*
 * Binds ConsultationChatActivity to its layout, views and intent extras by resource name instead
 * of compiled R ids. The layout and each view are looked up by the same name strings used in the
 * activity's @ContentView and @ViewBinding annotations. The two overlay views also get click
 * listeners built from this processor and the activity. The conversation id comes from the
 * "ARG_ID" extra.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ConsultationChatActivity$$Processor<T extends ConsultationChatActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout with that name exists in the app package.
        return target.getResources().getIdentifier("activity_consultation_chat", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Listeners are attached only to views that were found. The fields below pass their
        // current values as the third argument of getView.
        View viewObject = getView(activity, "scale_sample_image", null);
        if (viewObject != null) {
            viewObject.setOnClickListener(new ScaleSampleImageClickListener(this, activity));
        }
        viewObject = getView(activity, "scale_sample_image_container", null);
        if (viewObject != null) {
            viewObject.setOnClickListener(new ScaleSampleContainerClickListener(this, activity));
        }
        activity.mMessageListView = (RefreshableListView) getView(activity, "group_chat_list_view", activity.mMessageListView);
        activity.mTitleTV = (TextView) getView(activity, "title_tv", activity.mTitleTV);
        activity.mScaleSampleImageContainer = (LinearLayout) getView(activity, "scale_sample_image_container", activity.mScaleSampleImageContainer);
        activity.mScaleSampleImage = (ImageViewTouch) getView(activity, "scale_sample_image", activity.mScaleSampleImage);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Bundle.getInt keeps the current field value when the key is missing, and null extras
            // leave the field unchanged.
            target.mConversationID = extras.getInt("ARG_ID", target.mConversationID);
        }
    }
}
