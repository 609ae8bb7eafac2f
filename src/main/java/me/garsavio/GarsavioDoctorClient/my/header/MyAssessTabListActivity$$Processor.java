/*
 * Copies the AssessInfo extra under arg_data into the activity's mAssessInfo; with no extras or no
 * such key, the field keeps its current value.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.my.MyInformation;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyAssessTabListActivity$$Processor<T extends MyAssessTabListActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("arg_data")) {
                t.mAssessInfo = (MyInformation.AssessInfo) bundle.get("arg_data");
            }
        }
    }
}
