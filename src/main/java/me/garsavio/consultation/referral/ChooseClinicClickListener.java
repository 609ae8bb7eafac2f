/*
 * Closes the clinic filter popup when its choose-clinic button is tapped; it does not change the
 * selected clinic itself.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseClinicClickListener implements View.OnClickListener {
    final ReferralClinicFilterPopup popup;

    ChooseClinicClickListener(ReferralClinicFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        popup.dismiss();
    }
}
