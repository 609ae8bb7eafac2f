/*
 * Groups the committee models with a loader. Expert maps one entry of a committee's expert list by
 * its JSON keys, and loadDailyRequest hands the work to ClinicDataManager's shared instance.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import android.content.Context;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.template.ClinicDataManager;

/**
 * Models of the expert committees.
 */
public class CommitteeModels {

    /**
     * One expert of a committee's expert list (/api/committee/<id>/expert/list/).
     */
    public static class Expert extends JsonModel {
        @JsonField(key = "id")
        public int mId;

        @JsonField(key = "name")
        public String mName;

        @JsonField(key = "title")
        public String mTitle;

        @JsonField(key = "academic_title")
        public String mAcademicTitle;

        @JsonField(key = "introduction")
        public String mIntroduction;
    }

    /**
     * Reloads the daily settings (which carry the committee data) and reports to the listener.
     */
    public static void loadDailyRequest(Context context, ResponseCallback listener) {
        // The listener goes straight to ClinicDataManager, which reports the result. Nothing is
        // parsed or kept here.
        ClinicDataManager.sharedInstance().getDailyRequest(context, listener);
    }
}
