/*
 * Closes the clinic filter popup when the transparent background around it is tapped, after
 * reporting the click to NBSEventTrace.
 */
package me.garsavio.consultation.referral;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TransparentBkgClickListener implements View.OnClickListener {
    final ReferralClinicFilterPopup popup;

    TransparentBkgClickListener(ReferralClinicFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        popup.dismiss();
    }
}
