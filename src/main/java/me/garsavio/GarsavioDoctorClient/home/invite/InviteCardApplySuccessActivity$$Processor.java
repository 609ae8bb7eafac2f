/*
 * Fills an InviteCardApplySuccessActivity from its layout and launch extras. It names the layout
 * to inflate, assigns the five TextView fields by id, and copies five string extras into the
 * matching fields. Bundle.getString gets each field's current value as its default, so an absent
 * key leaves that field unchanged.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class InviteCardApplySuccessActivity$$Processor<T extends InviteCardApplySuccessActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.activity_invite_card_apply_success;
    }

    @Override
    protected void bindViewsInternal(T t) {
        t.mNameView = (TextView) getView(t, R.id.signup_success_tv_name, t.mNameView);
        t.mPhoneView = (TextView) getView(t, R.id.signup_success_tv_phone, t.mPhoneView);
        t.mDepartView = (TextView) getView(t, R.id.signup_success_tv_department, t.mDepartView);
        t.mHospitalView = (TextView) getView(t, R.id.signup_success_tv_hospital, t.mHospitalView);
        t.mAddressView = (TextView) getView(t, R.id.signup_success_tv_address, t.mAddressView);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // With no extras at all, every string field keeps its earlier value, which is null unless
        // something else set it. The key strings must match the @IntentArgs keys on the activity,
        // and callers must put their extras under these same keys.
        if (bundle != null) {
            t.mName = bundle.getString("key_name", t.mName);
            t.mPhone = bundle.getString("key_phone", t.mPhone);
            t.mHospital = bundle.getString("key_hospital", t.mHospital);
            t.mDepart = bundle.getString("key_department", t.mDepart);
            t.mAddress = bundle.getString("key_address", t.mAddress);
        }
    }
}
