/*
 * Wires a BasicInfoFragment to its views and arguments. bindViewsInternal finds up to eight row
 * views and gives each a click listener built from this processor and the fragment.
 * parseExtrasInternal copies the EHR id from the argument bundle. layoutResource looks up the
 * layout by name at runtime.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BasicInfoFragment$$Processor<T extends BasicInfoFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T instance, View view) {
        // A null lookup means the row is absent from the inflated layout, so only that row is
        // skipped and the rest are still bound.
        View clickView = getView(view, R.id.basic_info_birthday_layout, null);
        if (clickView != null) {
            clickView.setOnClickListener(new AgeLayoutClickListener(this, instance));
        }
        clickView = getView(view, R.id.basic_info_sex_layout, null);
        if (clickView != null) {
            clickView.setOnClickListener(new GenderLayoutClickListener(this, instance));
        }
        // From here on, rows are found by resource-name strings instead of R.id constants,
        // matching the idStr form of the fragment's ClickResponder annotations.
        clickView = getView(view, "basic_info_height_layout", null);
        if (clickView != null) {
            clickView.setOnClickListener(new BasicInfoHeightClickListener(this, instance));
        }
        clickView = getView(view, "basic_info_weight_layout", null);
        if (clickView != null) {
            clickView.setOnClickListener(new WeightClickListener(this, instance));
        }
        clickView = getView(view, "basic_info_marriage_layout", null);
        if (clickView != null) {
            clickView.setOnClickListener(new MarriageClickListener(this, instance));
        }
        clickView = getView(view, "basic_info_has_given_birth_layout", null);
        if (clickView != null) {
            clickView.setOnClickListener(new GivenBirthClickListener(this, instance));
        }
        clickView = getView(view, "basic_info_is_pregnant_layout", null);
        if (clickView != null) {
            clickView.setOnClickListener(new PregnantClickListener(this, instance));
        }
        View dueDateView = getView(view, "basic_info_due_date_layout", null);
        if (dueDateView != null) {
            dueDateView.setOnClickListener(new DueDateClickListener(this, instance));
        }
    }

    @Override
    protected void parseExtrasInternal(T instance, Bundle bundle) {
        // A null bundle leaves mEhrId as it is, and a missing key falls back to the field's
        // current value.
        if (bundle != null) {
            instance.mEhrId = bundle.getString("ARG_EHR_ID", instance.mEhrId);
        }
    }

    @Override
    protected int layoutResource(T instace, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the app package.
        return instace.getResources().getIdentifier("fragment_patient_basic_info", "layout", context.getPackageName());
    }
}
