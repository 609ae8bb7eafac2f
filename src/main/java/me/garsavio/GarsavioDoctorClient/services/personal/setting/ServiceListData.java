/*
 * Top-level JSON model for the service settings list, holding price info, badge flags and the list
 * of service items.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.json.annotation.JsonField;

public class ServiceListData {
    @JsonField(key="price_info")
    public DocPriceInfo mPriceInfo;
    @JsonField(key="badge_info")
    public BadgeInfo mBadgeInfo;
    @JsonField(key = "service_info_list")
    public ArrayList<ServiceItem> infoList;

    /**
     * Returns true when price info exists and at least one of mWeek, mMonth, mMonth3, mMonth6 or
     * mYear is non-empty. For example, only mYear = "300" gives true, while all five empty or a
     * null mPriceInfo gives false.
     */
    public boolean hasPriceSet(){
        if (mPriceInfo == null) {
            return false;
        }else {
            return ! (TextUtils.isEmpty(mPriceInfo.mMonth) &&
                    TextUtils.isEmpty(mPriceInfo.mMonth3) &&
                    TextUtils.isEmpty(mPriceInfo.mMonth6) &&
                    TextUtils.isEmpty(mPriceInfo.mWeek) &&
                    TextUtils.isEmpty(mPriceInfo.mYear));
        }
    }
}
