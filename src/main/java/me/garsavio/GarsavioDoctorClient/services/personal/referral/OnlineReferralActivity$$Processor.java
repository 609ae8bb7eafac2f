/*
 * Binds OnlineReferralActivity's annotated members. It supplies the layout and routes taps on the
 * clinic text view to onClickClinic. It fills the reason, clinic and count view fields and copies
 * the record id extra into mEhrId.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class OnlineReferralActivity$$Processor<T extends OnlineReferralActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_online_refferal;
    }

    @Override
    protected void bindViewsInternal(T t) {
        {
            View v = getView(t, R.id.online_referral_tv_clinic_list, null);
            // If the view is not found, no click listener is attached.
            if (v != null) {
                v.setOnClickListener(new ProcessorClickListener(this, t));
            }
        }
        t.mReasonView = (EditText) this.getView(t, R.id.online_referral_et_transfer_reason, t.mReasonView);
        t.mClinicListView = (TextView) this.getView(t, R.id.online_referral_tv_clinic_list, t.mClinicListView);
        t.mCountView = (TextView) this.getView(t, R.id.online_referral_textview_count, t.mCountView);

    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            // Bundle.getString keeps the current mEhrId when the key is absent or its value is
            // null.
            t.mEhrId = extras.getString("ARG_EHR_ID", t.mEhrId);

        }
    }
}
