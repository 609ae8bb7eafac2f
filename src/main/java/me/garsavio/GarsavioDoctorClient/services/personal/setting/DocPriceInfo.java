/*
 * Holds a doctor's service prices read from JSON under five keys. It builds one display line from
 * whichever prices are non-empty.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.text.TextUtils;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class DocPriceInfo extends JsonModel {
    /**
     * Parts are appended in the fixed order week, month, quarter, half year, year, and each part
     * after the first is preceded by a space. For example, week "50" and month "180" give "50元/周
     * 180元/月". With the week empty, the result starts with a space, as in " 180元/月". With every
     * price empty or null, it returns "".
     */
    public String generatePriceContent() {
        String content = "";
        if(!TextUtils.isEmpty(this.mWeek)) {
            content = this.mWeek + "元/周";
        }

        if(!TextUtils.isEmpty(this.mMonth)) {
            content = content + " " + this.mMonth + "元/月";
        }

        if(!TextUtils.isEmpty(this.mMonth3)) {
            content = content + " " + this.mMonth3 + "元/季度";
        }

        if(!TextUtils.isEmpty(this.mMonth6)) {
            content = content + " " + this.mMonth6 + "元/半年";
        }

        if(!TextUtils.isEmpty(this.mYear)) {
            content = content + " " + this.mYear + "元/年";
        }

        return content;
    }

    @JsonField(key = "week_price")
    public String mWeek;
    @JsonField(key = "month_price")
    public String mMonth;
    @JsonField(key = "month3_price")
    public String mMonth3;
    @JsonField(key = "year_price")
    public String mYear;
    @JsonField(key = "month6_price")
    public String mMonth6;
}
