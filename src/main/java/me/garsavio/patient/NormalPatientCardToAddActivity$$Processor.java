/*
 * Fills the three intent-arg fields of NormalPatientCardToAddActivity from the extras. It supplies
 * the normal_patient_card_to_add layout by name and binds the card's views. The add button, the
 * common header and consult history each get their own click listener. Seven display fields are
 * looked up by id.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.clinic.group.NormalPatientInfo;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class NormalPatientCardToAddActivity$$Processor<T extends NormalPatientCardToAddActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T target, Bundle data) {
        // A null bundle leaves all three fields as they were.
        if (null != data) {
            if (data.containsKey("patient_info")) {
                // patient_info is read only when its key is present.
                target.mPassedInPatientInfo = (NormalPatientInfo) data.get("patient_info");
            }
            // Bundle.getString with a default keeps the field's current value when the key is
            // absent or maps to null.
            target.mPatientID = data.getString("patient_id", target.mPatientID);
            target.mEhrId = data.getString("ARG_EHR_ID", target.mEhrId);
        }
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("normal_patient_card_to_add", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view;
        view = getView(target, "add_to_my_patient_button", null);
        // Each listener is attached only when the layout contains that view, so either view can be
        // left out of the layout.
        if(null != view) {
            view.setOnClickListener(new AddToByPatientClickListener(this, target));
        }
        view = getView(target, "patient_card_common_header", null);
        if(null != view) {
            view.setOnClickListener(new AddToByPatientButtonClickListener(this, target));
        }
        view = getView(target, "consult_history_tv", null);
        if(null != view) {
            view.setOnClickListener(new ConsultHistoryClickListener(this, target));
        }
        target.mAvatar = (me.garsavio.support.widget.image.WebImageView)getView(target, "avatar_view", target.mAvatar);
        target.mNickNameTV = (TextView)getView(target, "nick_name_tv", target.mNickNameTV);
        target.mPatientSourceTV = (TextView)getView(target, "patient_source_tv", target.mPatientSourceTV);
        target.mSexTV = (TextView)getView(target, "sex_tv", target.mSexTV);
        target.mAgeTV = (TextView)getView(target, "age_tv", target.mAgeTV);
        target.mHeightTV = (TextView)getView(target, "height_tv", target.mHeightTV);
        target.mWeightTV = (TextView)getView(target, "weight_tv", target.mWeightTV);
    }
}
