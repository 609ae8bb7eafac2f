/*
 * Supplies the content layout for GroupConsultationListActivity. It is the same resource named in
 * the activity's @ContentView annotation, so changing one means changing both.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import android.content.Context;

public class GroupConsultationListActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.consultation.GroupConsultationListActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return me.garsavio.GarsavioDoctorClient.R.layout.activity_group_consultation_list;
    }
}
