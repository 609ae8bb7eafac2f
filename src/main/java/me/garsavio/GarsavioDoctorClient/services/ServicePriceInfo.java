/*
 * Holds the clinic's service prices as read from a JSON response; the JsonModel base fills each
 * field from the JSON key named in its annotation. Every string price is preset to DEFAULT in the
 * constructor, so a price the parse does not overwrite still reads "-1", and callers compare
 * against that value to tell an unset service from a priced one. Nested models carry the follow-up
 * checkup discount, an open flag with an intro page URL, and an inquiry-time flag.
 */
package me.garsavio.GarsavioDoctorClient.services;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ServicePriceInfo extends JsonModel {
    /**
     * Sentinel for an unset price; AddRegSettingActivity compares registerPrice with it, and
     * ServicePriceOperation checks period prices against the same "-1" literal.
     */
    public static final String DEFAULT = "-1";
    @JsonField(key="hospital_guide_price")
    public String hospitalPrice;
    @JsonField(key="consultation_price")
    public String consultationPrice;
    @JsonField(key="discount")
    public ServicePriceInfo.DiscountInfo discountInfo;
    @JsonField(key="fmonth6_price")
    public String month6Price;
    @JsonField(key="fmonth_price")
    public String monthPrice;
    @JsonField(key="register_price")
    public String registerPrice;
    @JsonField(key="fquarter_price")
    public String quaterPrice;
    @JsonField(key="tel_price")
    public String phonePrice;
    @JsonField(key="pro_price")
    public String textPrice;
    @JsonField(key="tdgh")
    public ServicePriceInfo.TongdaoInfo mTongdaoGonghuaInfo;
    @JsonField(key="fweek_price")
    public String weekPrice;
    @JsonField(key="fyear_price")
    public String yearPrice;
    @JsonField(key="video_price")
    public String videoPrice;
    @JsonField(key="time_info")
    public TimeInfo mTimeInfo;

    /**
     * All eleven string prices start at DEFAULT, while discountInfo, mTongdaoGonghuaInfo and
     * mTimeInfo stay null unless the parse fills them, so readers of those three must handle null.
     */
    public ServicePriceInfo() {
        super();
        this.textPrice = DEFAULT;
        this.phonePrice = DEFAULT;
        this.weekPrice = DEFAULT;
        this.monthPrice = DEFAULT;
        this.quaterPrice = DEFAULT;
        this.month6Price = DEFAULT;
        this.yearPrice = DEFAULT;
        this.registerPrice = DEFAULT;
        this.videoPrice = DEFAULT;
        this.hospitalPrice = DEFAULT;
        this.consultationPrice = DEFAULT;
    }

    public static class TimeInfo extends JsonModel {
        @JsonField(key="inquiry")
        public boolean mInqueryTimeSet;
        public TimeInfo () {
            this.mInqueryTimeSet = false;
        }
    }

    public static class TongdaoInfo extends JsonModel {
        @JsonField(key="is_open")
        public boolean mIsOpen;
        @JsonField(key="intro_url")
        public String mH5Url;

        public TongdaoInfo() {
            this.mIsOpen = false;
        }
    }

    public static class DiscountInfo extends JsonModel {
        @JsonField(key="re_checkup")
        public ServicePriceInfo.DiscountInfo.CheckUpDiscount checkUp;

        public static class CheckUpDiscount extends JsonModel {
            @JsonField(key="text")
            public ArrayList<String> rules;
            @JsonField(key="percent_discount_rate")
            public String discountRate = "-1";
        }
    }
}
