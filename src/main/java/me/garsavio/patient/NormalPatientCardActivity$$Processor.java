/*
 * Reads the patient_info extra into NormalPatientCardActivity. It supplies the normal_patient_card
 * layout by name and binds the card's views. The consult_history_tv view gets a click listener,
 * and the four text fields are looked up by id.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.clinic.group.NormalPatientInfo;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class NormalPatientCardActivity$$Processor<T extends NormalPatientCardActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T target, Bundle data) {
        // A null bundle or a missing key leaves mPassedInPatientInfo as it was.
        if (null != data) {
            if (data.containsKey("patient_info")) {
                target.mPassedInPatientInfo = (NormalPatientInfo) data.get("patient_info");
            }
        }
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("normal_patient_card", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view;
        view = getView(target, "consult_history_tv", null);
        // The listener is attached only when the layout contains the view.
        if(null != view) {
            view.setOnClickListener(new ConsultHistoryClickListener2(this, target));
        }
        target.mSexTV = (TextView)getView(target, "sex_tv", target.mSexTV);
        target.mAgeTV = (TextView)getView(target, "age_tv", target.mAgeTV);
        target.mHeightTV = (TextView)getView(target, "height_tv", target.mHeightTV);
        target.mWeightTV = (TextView)getView(target, "weight_tv", target.mWeightTV);
    }
}
