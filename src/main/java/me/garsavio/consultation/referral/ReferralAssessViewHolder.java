/*
 * Renders one assessment row from a DoctorAssessList.AssessEntry into the
 * cell_expert_detail_assess layout. The name, hospital and assessment text each go into their own
 * bound TextView.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.consultation.R;
import me.garsavio.consultation.doctor.DoctorAssessList;
import me.garsavio.cyrecycler.BaseViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ReferralAssessViewHolder extends BaseViewHolder<DoctorAssessList.AssessEntry> {

    @ViewBinding(idStr = "cell_assess_content")
    protected TextView mContentTv;

    @ViewBinding(idStr = "cell_assess_hospital")
    protected TextView mHospitalTv;

    @ViewBinding(idStr = "cell_assess_name")
    protected TextView mNameTv;
    /**
     * ReferralAssessListFragment passes this, together with the class, to setHolderForObject to
     * register this row type.
     */
    public static final int LAYOUT_ID = R.layout.cell_expert_detail_assess;

    public ReferralAssessViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void setData(Context context, DoctorAssessList.AssessEntry entry) {
        // A null entry leaves the TextViews as they were, so a reused row keeps its earlier text.
        if (entry != null) {
            this.mNameTv.setText(entry.name);
            this.mHospitalTv.setText(entry.hospital);
            this.mContentTv.setText(entry.assess);
        }
    }
}
