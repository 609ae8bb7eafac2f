/*
 * Reads the candidate list type from the launch extras; a null bundle leaves it unchanged.
 */
package me.garsavio.patient;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CandidatesActivity$$Processor<T extends CandidatesActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(final T t, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        t.mPatientType = bundle.getInt("patient_type", t.mPatientType);
    }
}
