package me.garsavio.GarsavioDoctorClient.ad;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * JSON model for the start-ads reply: a success flag and the "ads_list" array parsed into
 * StartPageAd objects.
 */
public class StartPageAdsResult extends JsonModel {

    @JsonField(key = "success")
    public boolean success;

    @JsonField(key = "ads_list")
    public ArrayList<StartPageAd> startPageAds;
}
