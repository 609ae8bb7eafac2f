/*
 * Fills one patient order row: the patient's name, when the order was created, the service period
 * as "start ~ end", and the period type. Each text comes straight from the FamilyDoctorPatient,
 * and only the user needs a null check.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.FamilyDoctor;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Order row: patient name, order time, service period and period type.
 */
public class PatientHolder extends G7ViewHolder<FamilyDoctorPatient> {
    @ViewBinding(id = R.id.problem_item_tv_name)
    TextView mNameView;
    @ViewBinding(id = R.id.problem_item_tv_status_up)
    TextView mTimeView;
    @ViewBinding(id = R.id.problem_item_tv_content)
    TextView mContentView;
    @ViewBinding(id = R.id.problem_item_tv_status_down)
    TextView mStatusView;

    @Override
    public int getViewLayout(FamilyDoctorPatient data) {
        // Every patient gets the same row layout, whatever the data.
        return R.layout.layout_problem_item;
    }

    @Override
    protected void setData(Context context, FamilyDoctorPatient data) {
        // An order without a user shows an empty name instead of failing on the null.
        mNameView.setText(data.mUser == null ? "" : data.mUser.mName);
        mTimeView.setText(data.mCreatedTime);
        // The period comes after the fixed label, with the two dates joined by " ~ ". A start of
        // "A" and an end of "B" shows as the label followed by "A ~ B". A null date prints as
        // "null".
        mContentView.setText(String.format(Locale.getDefault(), "服务时间：%s ~ %s", data.mStartDate, data.mEndDate));
        mStatusView.setText(data.mTimeType);
    }
}
