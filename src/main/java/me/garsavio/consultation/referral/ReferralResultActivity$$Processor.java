/*
 * Connects the referral result screen to its layout and intent extras. It resolves the layout by
 * name, attaches click listeners to the two buttons and fills the activity's view and fragment
 * fields by string id. It also copies three extras into fields.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReferralResultActivity$$Processor<T extends ReferralResultActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T owner, Context context) {
        // The layout is looked up by name at run time, so a renamed layout resource yields 0 here
        // instead of failing the build.
        return owner.getResources().getIdentifier("activity_referral_patient_paid", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T owner) {
        View view = null;

        view = getView(owner, "referral_paid_btn_blue", null);
        if (null != view) {
            view.setOnClickListener(new ResultConsultClickListener(this, owner));
        }

        view = getView(owner, "referral_paid_btn_white", null);
        if (null != view) {
            view.setOnClickListener(new ResultApplyDetailClickListener(this, owner));
        }

        owner.processHeaderLayout = (android.widget.LinearLayout) getView(owner, "progress_header_layout", owner.processHeaderLayout);
        owner.mPayStatusTv = (android.widget.TextView) getView(owner, "pay_status_tv", owner.mPayStatusTv);
        owner.mPayStatusHintTv = (android.widget.TextView) getView(owner, "pay_status_hint_tv", owner.mPayStatusHintTv);
        owner.payStatusIconIv = (android.widget.ImageView) getView(owner, "pay_status_icon_iv", owner.payStatusIconIv);
        // The blue button gets the click listener above and is also stored in this field, so
        // updateView can change its text and visibility.
        owner.gotoChatBtn = (android.widget.Button) getView(owner, "referral_paid_btn_blue", owner.gotoChatBtn);
        owner.mFragment = (me.garsavio.consultation.referral.ReferralProgressFragment) getV4Fragment(owner, "progress_fragment", owner.mFragment);
    }

    @Override
    protected void parseExtrasInternal(T owner, Bundle bundle) {
        // With no extras, every field keeps its initial value. For each key, the field's current
        // value is the default when the key is missing.
        if (null == bundle) return;
        // The "is_show" extra is stored in isConsultation on this screen.
        owner.isConsultation = bundle.getBoolean("is_show", owner.isConsultation);

        owner.mReferralId = bundle.getString("ARG_ID", owner.mReferralId);

        owner.isBackHome = bundle.getBoolean("is_back_home", owner.isBackHome);
    }
}
