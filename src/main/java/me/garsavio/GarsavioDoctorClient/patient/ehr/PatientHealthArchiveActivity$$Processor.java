/*
 * Wires up PatientHealthArchiveActivity: it supplies the layout, copies ARG_EHR_ID into mEhrId,
 * keeping the empty default when the bundle or key is missing, and binds the tab radio group and
 * view pager.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientHealthArchiveActivity$$Processor<T extends PatientHealthArchiveActivity> extends ActivityProcessor<T> {
    protected int layoutResource(T t, Context context) {
        return R.layout.patient_health_archive_layout;
    }

    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            t.mEhrId = bundle.getString("ARG_EHR_ID", t.mEhrId);
        }
    }

    /**
     * No listeners are attached here; the activity attaches its tab listeners itself in onCreate.
     */
    protected void bindViewsInternal(T t) {
        t.mEhrTab = (RadioGroup) getView(t, R.id.ehr_radio_group, t.mEhrTab);
        t.mViewPager = (ViewPager) getView(t, R.id.ehr_view_pager, t.mViewPager);
    }
}
