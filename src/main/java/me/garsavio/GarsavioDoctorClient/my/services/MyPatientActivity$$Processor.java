/*
 * Gives MyPatientActivity its content layout, returning the activity_patient resource id directly
 * rather than looking it up by name.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;

public class MyPatientActivity$$Processor<T extends MyPatientActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return R.layout.activity_patient;
    }
}
