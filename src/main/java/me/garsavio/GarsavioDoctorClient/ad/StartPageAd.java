/*
 * JSON model for one start-page ad: its position key, image address, link, page title and the time
 * window in which it may be shown.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class StartPageAd extends JsonModel {

    @JsonField(key = "pos")
    public String pos;

    // pos 位置
    public static final String POS_WELCOME_DOCTOR_PAGE = "start_page_doctor";
    public static final String POS_AD_DOCTOR_PAGE = "start_ad_page_doctor";

    @JsonField(key = "image")
    public String image;

    @JsonField(key = "url")
    public String url;

    @JsonField(key = "title")
    public String webTitle;

    /**
     * Parsed by StartPageAdManager.getCurrentAdInfo as "yyyy-MM-dd HH:mm:ss" in the default time
     * zone; null excludes the ad.
     */
    @JsonField(key = "start_time")
    public String startTime;

    @JsonField(key = "end_time")
    public String endTime;

    /**
     * Source retention means this only limits annotated String values to the two position
     * constants at compile time.
     */
    @StringDef({
            POS_WELCOME_DOCTOR_PAGE,
            POS_AD_DOCTOR_PAGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPosition { }
}
