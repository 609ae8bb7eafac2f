/*
 * List cell for one medical record, using the cell_disease_process_item layout. The matching
 * processor assigns the fields marked with ViewBinding. setData then fills them with a dated
 * header line plus the diagnosis, description, suggestion and, when present, the drugs.
 */
package me.garsavio.GarsavioDoctorClient.patient;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalRecord;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class DiseaseProcessItemHolder extends G7ViewHolder<MedicalRecord> {

    @ViewBinding(id = R.id.cell_disease_process_item_tv_content)
    protected TextView mContentView;
    @ViewBinding(id = R.id.cell_disease_process_item_tv_result)
    protected TextView mResultView;
    @ViewBinding(id = R.id.cell_disease_process_item_tv_symptom)
    protected TextView mSymptomView;
    @ViewBinding(id = R.id.cell_disease_process_item_tv_advice)
    protected TextView mAdviceView;
    @ViewBinding(id = R.id.cell_disease_process_item_tv_drugs)
    protected TextView mUsingDrugs;
    @ViewBinding(id = R.id.using_drugs_layout)
    protected LinearLayout mUsingDrugsLayout;

    @Override
    public int getViewLayout(MedicalRecord medicalRecord) {
        return R.layout.cell_disease_process_item;
    }

    @Override
    protected void setData(Context ctx, MedicalRecord medicalRecord) {
        // Date(long) reads mCreateTime as epoch milliseconds, and the formatter uses the device's
        // default time zone. For example, 0 in UTC becomes 1970-01-01.
        String strTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(medicalRecord.mCreateTime));
        // mDoctor must not be null, or this line throws. The header reads date, status, then the
        // doctor's name followed by the fixed suffix.
        mContentView.setText(String.format("%s %s %s", strTime, medicalRecord.getStatus(), medicalRecord.mDoctor.name + "医生 记录"));
        mResultView.setText(medicalRecord.mDiagnosis);
        mSymptomView.setText(medicalRecord.mDescription);
        mAdviceView.setText(medicalRecord.mSuggestion);
        // The drugs row is made visible only when there is drug text. Otherwise it is hidden.
        if (!TextUtils.isEmpty(medicalRecord.mPresentDrugs)) {
            mUsingDrugsLayout.setVisibility(View.VISIBLE);
            mUsingDrugs.setText(medicalRecord.mPresentDrugs);
        } else {
            // TextUtils.isEmpty is true for both null and empty text, so both cases hide the row.
            mUsingDrugsLayout.setVisibility(View.GONE);
        }
    }
}
