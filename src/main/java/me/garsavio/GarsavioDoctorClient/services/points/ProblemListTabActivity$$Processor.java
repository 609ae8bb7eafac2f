/*
 * Copies the "key_tab_index" int from the extras into ProblemListTabActivity.mTabIndex; with no
 * bundle or no such key, the field keeps its prior value, 0 by default.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ProblemListTabActivity$$Processor<T extends ProblemListTabActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.mTabIndex = bundle.getInt("key_tab_index", activity.mTabIndex);
        }
    }
}
