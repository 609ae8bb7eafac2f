/*
 * Supplies the apply form's layout and attaches the submit listener when the submit button exists.
 * It then fills the five text inputs for name, phone, hospital, department and address by id.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class InviteCardApplyActivity$$Processor<T extends InviteCardApplyActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T Instance, Context context) {
        return R.layout.activity_invite_card_apply;
    }

    @Override
    protected void bindViewsInternal(T Instance) {
        // Unlike the fragment processors, lookups here go through the activity itself rather than
        // a root view.
        View v = getView(Instance, R.id.invite_card_apply_btn_submit, null);
        if (v != null) {
            v.setOnClickListener(new InviteCardApplyClickListener(this, Instance));
        }
        // Each cast to EditText requires the layout to use that type for these five ids.
        Instance.mNameView = (EditText) getView(Instance, R.id.invite_card_apply_et_name, Instance.mNameView);
        Instance.mPhoneView = (EditText) getView(Instance, R.id.invite_card_apply_et_phone, Instance.mPhoneView);
        Instance.mHospitalView = (EditText) getView(Instance, R.id.invite_card_apply_et_hospital, Instance.mHospitalView);
        Instance.mDepartView = (EditText) getView(Instance, R.id.invite_card_apply_et_department, Instance.mDepartView);
        Instance.mAddressView = (EditText) getView(Instance, R.id.invite_card_apply_et_address, Instance.mAddressView);
    }
}
