/*
 * Wires GroupDetailActivity to its layout, views, clicks, broadcast and saved state, looking each
 * one up by resource name. bindViewsInternal looks up each view by name. A listener holding this
 * processor and the activity goes on each of the five clickable views, but only when the lookup
 * returns one. Each field then gets its looked-up view, with the current field value passed as the
 * fallback. layoutResource resolves the layout by name, and getBroadcastActions lists the one
 * refresh action that onReceiveBroadcastInternal routes to onRefresh. parseExtrasInternal restores
 * the group id and the origin value from a bundle.
 */
package me.garsavio.doctorgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class GroupDetailActivity$$Processor<T extends GroupDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T target) {
        // The same local is reused for each lookup, and a null result skips that listener, so a
        // layout without that id does not crash here.
        View view;
        view = getView(target, "group_detail_bottom_btn", null);
        if (view!=null) {
            view.setOnClickListener(new BottomBtnClickListener(this, target));
        }
        view = getView(target, "group_member_quit_btn", null);
        if (view!=null) {
            view.setOnClickListener(new MemberQuitClickListener(this, target));
        }
        view = getView(target, "group_detail_desc_title", null);
        if (view!=null) {
            view.setOnClickListener(new DescTitleClickListener(this, target));
        }
        view = getView(target, "group_detail_academic_title", null);
        if (view!=null) {
            view.setOnClickListener(new AcademicTitleClickListener(this, target));
        }
        view = getView(target, "group_detail_member_title", null);
        if (view!=null) {
            view.setOnClickListener(new MemberTitleClickListener(this, target));
        }
        target.mImageView = (RoundedImageView) getView(target,"group_detail_icon", target.mImageView);
        target.mGoodAtTv = (TextView) getView(target,"group_detail_good_at", target.mGoodAtTv);
        target.mDescTv = (TextView) getView(target,"group_detail_desc", target.mDescTv);
        target.mAcademicContainer = (LinearLayout) getView(target,"group_detail_academic_container", target.mAcademicContainer);
        target.mMemberContainer = (LinearLayout) getView(target,"group_detail_memeber_container", target.mMemberContainer);
        target.mMemberNumber = (TextView) getView(target,"group_detail_memeber_number_tv", target.mMemberNumber);
        target.mAcademicMore = getView(target,"group_academic_activities_more", target.mAcademicMore);
        target.mBottomBtnLayout = getView(target,"group_detail_bottom_layout", target.mBottomBtnLayout);
        // group_detail_bottom_btn is looked up twice: once above to attach its click listener and
        // here to fill mBottomBtn; group_member_quit_btn is handled the same way below.
        target.mBottomBtn = (TextView) getView(target,"group_detail_bottom_btn", target.mBottomBtn);
        target.mMemberQuitLayout = getView(target,"group_member_quit_layout", target.mMemberQuitLayout);
        target.mMemberQuitBtn = (TextView) getView(target,"group_member_quit_btn", target.mMemberQuitBtn);
    }

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout named activity_group_detail exists in the app
        // package.
        return target.getResources().getIdentifier("activity_group_detail", "layout", context.getPackageName());
    }

    @Override
    protected String[] getBroadcastActions(T object) {
        return new String[]{"me.garsavio.GarsavioDoctorClient.group_detail_refresh"};
    }

    @Override
    public void onReceiveBroadcastInternal(T object, Intent i) {
        // Only the refresh action is handled, and any other action falls through the switch with
        // no effect; onRefresh receives the activity itself as its Context.
        switch (i.getAction()) {
             case "me.garsavio.GarsavioDoctorClient.group_detail_refresh":
             object.onRefresh(object, i);
             break;
        }
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        // With a null bundle both fields keep their values, and a missing key also keeps the
        // current value because it is passed as the default.
        if (savedInstanceState!=null) {
            target.mGroupId = savedInstanceState.getInt("ARG_ID", target.mGroupId);
            target.mFrom = savedInstanceState.getInt("k1", target.mFrom);
        }
    }

}
