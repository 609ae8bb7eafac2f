/*
 * Supplies the content layout for CycleDocPayListActivity, matching the activity_period_doc
 * resource in its @ContentView annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.content.Context;

public class CycleDocPayListActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPayListActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return me.garsavio.GarsavioDoctorClient.R.layout.activity_period_doc;
    }
}
