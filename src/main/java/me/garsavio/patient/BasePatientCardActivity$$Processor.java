/*
 * Connects a BasePatientCardActivity to its views and extras. Four click areas (header, group,
 * description, call button) get listeners, and each listener is attached only if its view is
 * found. Six view fields are then bound by resource name, and the patient id and record id are
 * read from the launch extras.
 */
package me.garsavio.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class BasePatientCardActivity$$Processor<T extends BasePatientCardActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(final T t) {
        // process ClickResponder
        // ========================================

        View viewResponseViewForOnHeaderClicked = this.getView(t, "pager_header_layout", null);
        // Missing views are skipped, so a subclass layout can leave out any of these areas without
        // a crash.
        if (viewResponseViewForOnHeaderClicked != null) {
            viewResponseViewForOnHeaderClicked.setOnClickListener(new HeaderClickListener(this, t));
        }

        View viewResponseViewForOnGroupInfoClicked = this.getView(t, "group_layout", null);
        if (viewResponseViewForOnGroupInfoClicked != null) {
            viewResponseViewForOnGroupInfoClicked.setOnClickListener(new GroupInfoClickListener(this, t));
        }

        View viewResponseViewForOnDescriptionClicked = this.getView(t, "description_layout", null);
        if (viewResponseViewForOnDescriptionClicked != null) {
            viewResponseViewForOnDescriptionClicked.setOnClickListener(new DescriptionClickListener(this, t));
        }

        View viewResponseViewForOnClickGotoCall = this.getView(t, "call_button", null);
        if (viewResponseViewForOnClickGotoCall != null) {
            viewResponseViewForOnClickGotoCall.setOnClickListener(new GotoCallClickListener(this, t));
        }


        // process ViewBinding
        // ========================================

        t.mAvatarView = (RoundedImageView) getView(t, "avatar_view", t.mAvatarView);
        t.mNickNameTV = (TextView) getView(t, "nick_name_tv", t.mNickNameTV);
        t.mPatientSourceTV = (TextView) getView(t, "patient_source_tv", t.mPatientSourceTV);
        t.mGroupLayout = (LinearLayout) getView(t, "group_info_layout", t.mGroupLayout);
        t.mGroupNameTV = (TextView) getView(t, "group_name_tv", t.mGroupNameTV);
        // The resource name is looked up exactly as spelled, so it must match both the layout id
        // and the field's annotation.
        t.mDescriptionTV = (TextView) getView(t, "descripiton_tv", t.mDescriptionTV);
    }

    @Override
    protected void parseExtrasInternal(final T t, Bundle bundle) {
        // Without extras both ids keep their defaults.
        if (bundle == null) {
            return;
        }

        // Each getString falls back to the field's current value, which is "0" unless it was set
        // earlier.
        t.mPatientID = bundle.getString("patient_id", t.mPatientID);
        t.mEhrID = bundle.getString("ARG_EHR_ID", t.mEhrID);
    }
}
