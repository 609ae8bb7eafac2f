/*
 * Loads one referral consultation's detail. doLoadData builds the detail path from the referral id
 * and sends an ObjectRequest that parses into ReferralDetail. ReferralDetailCallback later sets
 * this loader's data and status.
 */
package me.garsavio.consultation.doctor;

import android.content.Context;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class ReferralDetailLoader extends BaseModel<ReferralDetail> {
    private Context mContext;
    private String mId;

    public ReferralDetailLoader(Context context, String referralId) {
        this.mContext = context;
        this.mId = referralId;
    }

    @Override
    protected void doLoadData(Object[] args) {
        // args are ignored, and a null id is formatted as the text null.
        String path = String.format("/chat_group/doctor_group/referral_consultation/%s/detail/", this.mId);
        ObjectRequest objectRequest = new ObjectRequest(path, ReferralDetail.class, null);
        RequestManager.getInstance(this.mContext).sendRequest(objectRequest, new ReferralDetailCallback(this));
    }
}
