/*
 * Connects an AcademicActivityDetail screen to its views and intent extras by resource name
 * instead of generated ids. bindViewsInternal first attaches click listeners to the join, no-alert
 * and under-way tip layouts. It then fills each annotated view field through getView, passing the
 * field's current value as the third argument. parseExtrasInternal copies four string extras into
 * the fields that the activity uses to build its request URLs. layoutResource looks up the layout
 * id from its name in the app's package at runtime.
 */
package me.garsavio.doctorgroup.academic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import me.garsavio.foundation.base.XListView;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class AcademicActivityDetail$$Processor<T extends AcademicActivityDetail> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T contentView) {
        // These three lookups pass null as the fallback, so a layout without the view yields null
        // and the listener is skipped rather than set on nothing.
        View joinTipView = getView(contentView, "academic_detail_bottom_tip_join_layout", null);
        if (joinTipView != null) {
            joinTipView.setOnClickListener(new JoinTipClickListener(this, contentView));
        }
        View noAlertView = getView(contentView, "academic_detail_bottom_tip_no_alert_layout", null);
        if (noAlertView != null) {
            noAlertView.setOnClickListener(new NoAlertClickListener(this, contentView));
        }
        View underWayView = getView(contentView, "academic_detail_bottom_tip_under_way_layout", null);
        if (underWayView != null) {
            underWayView.setOnClickListener(new UnderWayClickListener(this, contentView));
        }
        // Each field lookup passes the field's own current value as the fallback. The names are
        // the same strings as the @ViewBinding idStr values on the activity's fields.
        contentView.mScaleSampleImageContainer = (LinearLayout) getView(contentView, "scale_sample_image_container", contentView.mScaleSampleImageContainer);
        contentView.mScaleSampleImage = (ImageViewTouch) getView(contentView, "scale_sample_image", contentView.mScaleSampleImage);
        contentView.mBottomView = (LinearLayout) getView(contentView, "academic_detail_bottom_tip", contentView.mBottomView);
        contentView.mBottomTitle = (TextView) getView(contentView, "academic_detail_bottom_tip_title", contentView.mBottomTitle);
        contentView.mJoinTipLayout = (LinearLayout) getView(contentView, "academic_detail_bottom_tip_join_layout", contentView.mJoinTipLayout);
        contentView.mJoinTipImage = (RoundedImageView) getView(contentView, "academic_detail_bottom_tip_doctor_image", contentView.mJoinTipImage);
        contentView.mJoinTipName = (TextView) getView(contentView, "academic_detail_bottom_tip_group_name", contentView.mJoinTipName);
        contentView.mJoinTipGoodAt = (TextView) getView(contentView, "academic_detail_bottom_tip_doctor_good_at", contentView.mJoinTipGoodAt);
        contentView.mNoAlertView = (LinearLayout) getView(contentView, "academic_detail_bottom_tip_no_alert_layout", contentView.mNoAlertView);
        contentView.mHasAlertView = (TextView) getView(contentView, "academic_detail_bottom_tip_has_alert_layout", contentView.mHasAlertView);
        contentView.mUnderWayView = (LinearLayout) getView(contentView, "academic_detail_bottom_tip_under_way_layout", contentView.mUnderWayView);
        contentView.mMessageListView = (XListView) getView(contentView, "group_chat_history_list_view", contentView.mMessageListView);
    }

    @Override
    protected void parseExtrasInternal(T contentView, Bundle data) {
        // A null bundle leaves every field unchanged.
        if (data != null) {
            // Bundle.getString(key, default) returns the default when the key is absent or mapped
            // to null, so a missing extra keeps the field's existing value. The keys match the
            // @IntentArgs keys declared on the activity.
            contentView.mAcademicActivityID = data.getString("academic_id", contentView.mAcademicActivityID);
            contentView.mGroupID = data.getString("group_id", contentView.mGroupID);
            contentView.mActivityTitle = data.getString("ARG_ACTIVITY_TITLE", contentView.mActivityTitle);
            contentView.mGroupName = data.getString("group_name", contentView.mGroupName);
        }
    }

    @Override
    protected int layoutResource(T contentView, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return contentView.getResources().getIdentifier("academic_finished_activity", "layout", context.getPackageName());
    }
}
