/*
 * Binds the health-history fragment for the annotation-driven processor base class. It names the
 * layout to inflate. Once a root view exists, it stores each child view it finds in the matching
 * field of the target fragment. For each lookup it passes that field's current value to getView as
 * the third argument.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthHistoryFragment$$Processor<T extends HealthHistoryFragment> extends V4FragmentProcessor<T> {


    @Override
    protected int layoutResource(T target, Context context) {
        // Must name the same layout as the @ContentView annotation on HealthHistoryFragment, or
        // the ids looked up below may not exist in the inflated root.
        return R.layout.activity_patient_health_history_info;
    }

    @Override
    protected void bindViewsInternal(T target, View root) {
        // Each result is cast to the field's declared type, so the view with that id in the layout
        // has to be a TextView (or a LinearLayout for the layout fields below); otherwise binding
        // throws ClassCastException.
        target.mPregnancyTextViewTV = (TextView) getView(root, R.id.health_history_info_textview_pregnancy, target.mPregnancyTextViewTV);
        target.mHealthLevelTV = (TextView) getView(root, R.id.health_history_info_health_level_tv, target.mHealthLevelTV);
        target.mFamilyDiseaseTV = (TextView) getView(root, R.id.family_disease_tv, target.mFamilyDiseaseTV);
        target.mAddDiseaseHistoryTV = (TextView) getView(root, R.id.add_disease_history_tv, target.mAddDiseaseHistoryTV);
        target.mAddDiseaseOngoingTV = (TextView) getView(root, R.id.add_disease_ongoing_tv, target.mAddDiseaseOngoingTV);
        target.mAddRecentChecksTV = (TextView) getView(root, R.id.add_recent_checks_tv, target.mAddRecentChecksTV);
        target.mAddAllergiesTV = (TextView) getView(root, R.id.add_allergies_tv, target.mAddAllergiesTV);
        target.mDiseaseHistoryLayout = (LinearLayout) getView(root, R.id.health_history_info_disease_history_layout, target.mDiseaseHistoryLayout);
        target.mDiseaseOnGoingLayout = (LinearLayout) getView(root, R.id.health_history_info_disease_ongoing_layout, target.mDiseaseOnGoingLayout);
        target.mRecentCheckLayout = (LinearLayout) getView(root, R.id.health_history_info_recent_checks_layout, target.mRecentCheckLayout);
        target.mAllergiesLayout = (LinearLayout) getView(root, R.id.health_history_info_allergies_layout, target.mAllergiesLayout);
        target.mHealthLevelLayout = (LinearLayout) getView(root, R.id.health_history_info_health_level_layout, target.mHealthLevelLayout);
    }
}
