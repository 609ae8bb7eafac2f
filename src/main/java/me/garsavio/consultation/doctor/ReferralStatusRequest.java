/*
 * Asks for a referral's status. The referral id is placed in the path once, at construction, and
 * getWebOperation returns a new ObjectRequest whose result parses into ReferralStatusResult.
 */
package me.garsavio.consultation.doctor;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class ReferralStatusRequest extends NetworkModel<ReferralStatusResult> {
    private String mUrl;

    public ReferralStatusRequest(Context context, String referralId) {
        super(context);
        this.mUrl = String.format("/chat_group/consultation/referral/%1$s/status/", referralId);
    }

    @Override
    public NetworkOperation getWebOperation() {
        return new ObjectRequest(this.mUrl, ReferralStatusResult.class);
    }
}
