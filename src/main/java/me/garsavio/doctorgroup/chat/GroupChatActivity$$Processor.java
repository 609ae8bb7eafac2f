/*
 * Supplies the framework hooks for the group chat screen. It resolves the layout by name, looks up
 * views by id name to attach click listeners and fill the activity's view fields, and copies two
 * integer extras from the launch bundle. Every hook writes into the activity instance passed in,
 * which later reads those fields.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import me.garsavio.foundation.base.RefreshableListView;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.MultiDirectionSlidingDrawer;

public class GroupChatActivity$$Processor<T extends GroupChatActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // Resolves the layout id at run time from its name in the app's package;
        // Resources.getIdentifier returns 0 when no such layout exists.
        return t.getResources().getIdentifier("group_chat_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T t) {
        // Each click view is looked up on its own and gets a listener only when the lookup is
        // non-null, so a layout lacking that id just has no handler. activity_tip and
        // close_image_view route to the title board handlers.
        View synchronizeToSpeakerView = getView(t, "group_synchronize_to_speaker", null);
        if (synchronizeToSpeakerView != null) {
            synchronizeToSpeakerView.setOnClickListener(new SynchronizeClickListener(this, t));
        }
        View scaleSampleImageView = getView(t, "scale_sample_image", null);
        if (scaleSampleImageView != null) {
            scaleSampleImageView.setOnClickListener(new ScaleSampleImageClickListener(this, t));
        }
        View scaleSampleImageContainerView = getView(t, "scale_sample_image_container", null);
        if (scaleSampleImageContainerView != null) {
            scaleSampleImageContainerView.setOnClickListener(new ScaleSampleImageContainerClickListener(this, t));
        }
        View activityTipView = getView(t, "activity_tip", null);
        if (activityTipView != null) {
            activityTipView.setOnClickListener(new TitleBoardClickListener(this, t));
        }
        View closeImageView = getView(t, "close_image_view", null);
        if (closeImageView != null) {
            closeImageView.setOnClickListener(new CloseTitleBoardClickListener(this, t));
        }
        // Each field lookup passes the field's current value as the third argument; a cast throws
        // ClassCastException if the layout puts that id on a view of another type.
        t.mActivityTip = (RelativeLayout) getView(t, "activity_tip", t.mActivityTip);
        t.mSlideContainer = (LinearLayout) getView(t, "slide_container", t.mSlideContainer);
        t.mCloseTitleBoard = (ImageView) getView(t, "close_image_view", t.mCloseTitleBoard);
        t.mMessageListView = (RefreshableListView) getView(t, "group_chat_list_view", t.mMessageListView);
        t.mTitleTV = (TextView) getView(t, "title_tv", t.mTitleTV);
        t.mScaleSampleImageContainer = (LinearLayout) getView(t, "scale_sample_image_container", t.mScaleSampleImageContainer);
        t.mScaleSampleImage = (ImageViewTouch) getView(t, "scale_sample_image", t.mScaleSampleImage);
        t.mSlideingDrawer = (MultiDirectionSlidingDrawer) getView(t, "slidingdrawer", t.mSlideingDrawer);
        t.mSlideHandle = (ImageView) getView(t, "handle", t.mSlideHandle);
        t.mSynchronizeToSpeaker = getView(t, "group_synchronize_to_speaker", t.mSynchronizeToSpeaker);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        // A null bundle leaves both ids unchanged, and Bundle.getInt falls back to the current
        // value for a missing key, so a launch without group_id keeps mGroupId as it was.
        if (bundle != null) {
            target.mConversationID = bundle.getInt("ARG_ID", target.mConversationID);
            target.mGroupId = bundle.getInt("group_id", target.mGroupId);
        }
    }
}
