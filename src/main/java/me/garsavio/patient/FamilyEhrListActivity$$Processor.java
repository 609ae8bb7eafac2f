/*
 * Connects a FamilyEhrListActivity to its layout, its embedded record fragment and the user id
 * extra, all looked up by name. The fragment is taken from the support fragment manager by its
 * layout id and kept in the field. A null bundle leaves the id unchanged.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamilyEhrListActivity$$Processor<T extends FamilyEhrListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("family_record_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T t) {
        // process ViewBinding
        // ========================================

        t.mFamilyRecordFragment = (me.garsavio.patient.FamilyRecordFragment) getV4Fragment(t, "service_list_fragment", t.mFamilyRecordFragment);
    }

    @Override
    protected void parseExtrasInternal(final T t, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        t.mPatientUserId = bundle.getString("ARG_ID", t.mPatientUserId);
    }
}
