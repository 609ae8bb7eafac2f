/*
 * Points the base time-setting screen at the video inquiry hours endpoint, used for both reading
 * and saving, and accepts a response only when it parses into a TimeSettingDetail.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import me.garsavio.GarsavioDoctorClient.services.BaseTimeSettingActivity;
import me.garsavio.support.network.request.FormRequest.ParsedResult;

public class VideoTimeSettingActivity extends BaseTimeSettingActivity {

    @Override
    protected String getQueryUrl() {
        return "/api/v6/video/inquiry_hour/";
    }

    @Override
    protected String getCommitUrl() {
        return "/api/v6/video/inquiry_hour/";
    }

    @Override
    protected boolean isResultOK(ParsedResult parsedResult) {
        // A null result, a missing object or any exception while parsing all lead to false.
        try {
            if (parsedResult != null && parsedResult.object != null) {
                TimeSettingDetail detail = (TimeSettingDetail) new TimeSettingDetail().fromJSONObject(parsedResult.object);
                return (detail != null);
            }
        } catch (Exception e) {
            // an unparsable result counts as not OK
        }
        return false;
    }


}
