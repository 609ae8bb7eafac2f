/*
 * Binds ConsultSumupActivity's six views by R.id and copies two intent extras into its fields: the
 * EHR id, and a problem id stored under key "b2". The layout comes from a fixed resource id rather
 * than a name lookup.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ConsultSumupActivity$$Processor<T extends ConsultSumupActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T instance) {
        instance.mTime = (TextView) getView(instance, R.id.consult_sumup_tv_time, instance.mTime);
        instance.mDesc = (EditText) getView(instance, R.id.consult_sumup_et_desc, instance.mDesc);
        instance.mPresentDrugs = (EditText) getView(instance, R.id.consult_sumup_et_present_drugs, instance.mPresentDrugs);
        instance.mJudge = (EditText) getView(instance, R.id.consult_sumup_et_judge, instance.mJudge);
        instance.mSuggest = (EditText) getView(instance, R.id.consult_sumup_et_suggest, instance.mSuggest);
        instance.mRadioGroup = (RadioGroup) getView(instance, R.id.consult_sumup_rg, instance.mRadioGroup);
    }

    @Override
    protected void parseExtrasInternal(T instance, Bundle bundle) {
        // A null bundle or a missing key keeps the prior values, so mProblemId can stay empty;
        // commitSummary then creates a new health record instead of a problem summary.
        if (bundle != null) {
            instance.mEhrId = bundle.getString("ARG_EHR_ID", instance.mEhrId);
            instance.mProblemId = bundle.getString("b2", instance.mProblemId);
        }
    }

    @Override
    protected int layoutResource(T instace, Context context) {
        return R.layout.activity_consult_sumup;
    }
}
