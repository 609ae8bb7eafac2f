/*
 * Connects an AppointActivity to its layout, views and launch extras by looking resources up by
 * name at runtime. layoutResource resolves the layout, bindViewsInternal attaches the clinic-list
 * click listener and then fills the four view fields, and parseExtrasInternal copies the record id
 * from the extras.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AppointActivity$$Processor<T extends AppointActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app's package.
        return t.getResources().getIdentifier("activity_appoint_doctor", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T t) {
        // process ClickResponder
        // ========================================

        View viewResponseViewForOnClickClinicPopup = this.getView(t, "appoint_doctor_tv_clinic_list", null);
        // When the layout has no view of this name, no listener is attached and tapping does
        // nothing.
        if (viewResponseViewForOnClickClinicPopup != null) {
            viewResponseViewForOnClickClinicPopup.setOnClickListener(new AppointClinicPopupClickListener(this, t));
        }


        // process ViewBinding
        // ========================================

        t.mReasonView = (EditText) getView(t, "appoint_doctor_et_transfer_reason", t.mReasonView);
        t.mCountView = (TextView) getView(t, "appoint_doctor_tv_word_count", t.mCountView);
        t.mClinicListView = (TextView) getView(t, "appoint_doctor_tv_clinic_list", t.mClinicListView);
        t.mRootScrollView = (ScrollView) getView(t, "appoint_scrollview_root", t.mRootScrollView);
    }

    @Override
    protected void parseExtrasInternal(final T t, Bundle bundle) {
        // A null bundle leaves mEhrId unchanged.
        if (bundle == null) {
            return;
        }

        // Passing the field as the default keeps its earlier value when the extras lack the key.
        t.mEhrId = bundle.getString("ARG_EHR_ID", t.mEhrId);
    }
}
