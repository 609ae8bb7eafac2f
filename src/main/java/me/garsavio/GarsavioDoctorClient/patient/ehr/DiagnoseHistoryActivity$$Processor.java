/*
 * Copies the "ARG_EHR_ID" extra into the activity's mEhrID, keeping the field's current value when
 * the bundle is null or lacks that key.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DiagnoseHistoryActivity$$Processor<T extends DiagnoseHistoryActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(final T activity, final Bundle bundle) {
        if (bundle != null) {
            activity.mEhrID = bundle.getString("ARG_EHR_ID", activity.mEhrID);
        }
    }
}
